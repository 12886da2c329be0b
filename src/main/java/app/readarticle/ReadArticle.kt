/*
 * Pairs saved-article info with its saved flag and exposes that info as the provider config.
 */
package app.readarticle

import app.model.Provider2
import app.model.SavedArticleInfo

data class ReadArticle(
    val savedArticleInfo: SavedArticleInfo,
    val isSaved: Boolean,
) : Provider2 {
    override val config: SavedArticleInfo
        get() = savedArticleInfo
}
