/*
 * An article content node with an id, an optional department, child content, saved-article info,
 * and optional tracking and sharing.
 */
package app.article

import app.model.Content
import app.model.Provider2
import app.model.SavedArticleInfo
import app.model.Sharing
import app.model.Tracking

data class Article(
    val id: String,
    val department: String?,
    val content: List<Content>,
    val savedArticleInfo: SavedArticleInfo,
    val tracking: Tracking?,
    val sharing: Sharing?,
) : Content, Provider2 {
    /**
     * Returns savedArticleInfo unchanged.
     */
    override val config: SavedArticleInfo
        get() = savedArticleInfo
}
