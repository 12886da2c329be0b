package model

import app.model.SavedArticleInfo

/** Content that can be saved as an article: what the saved article keeps of it. */
interface SavedArticleInfoProvider {
    val savedArticleInfo: SavedArticleInfo
}
