package model

import app.model.Provider2
import app.model.SavedArticleInfo

/** Content that can be saved as an article: what the saved article keeps of it. */
interface SavedArticleInfoProvider : Provider2 {
    val savedArticleInfo: SavedArticleInfo
    override val config: SavedArticleInfo get() = savedArticleInfo
}
