/*
 * Models the read-list rows: a saved article with its info and saved flag, a single header and a
 * separator.
 */
package savedarticles.ui

import app.model.Provider2
import app.model.SavedArticleInfo

sealed class ReadArticlesState {
    data class SavedArticleState(val savedArticleInfo: SavedArticleInfo, val isSaved: Boolean) :
        ReadArticlesState(), Provider2 {
        override val config: SavedArticleInfo get() = savedArticleInfo
    }

    object HeaderState : ReadArticlesState()
    object SeparatorState : ReadArticlesState()
}
