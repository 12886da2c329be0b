package app.readarticle

import app.model.Provider
import app.model.SavedArticleInfo

data class ReadArticle(
    val savedArticleInfo: SavedArticleInfo,
    val isSaved: Boolean,
) : Provider {
    override val config: SavedArticleInfo
        get() = savedArticleInfo
}
