/*
 * Holds an article as decoded from JSON, and through resolve turns it into the app's Article
 * model; its content entries are themselves FallbackProvider values and are resolved one level
 * down.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.Article
import app.model.Sharing
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import app.mapping.toTracking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiArticle(
    val type: String = "article",
    val id: String,
    val department: String?,
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?,
    val bookmark: ApiBookmark,
    val sharing: ApiSharing?
) : FallbackProvider {

    /**
     * mapNotNull drops both null entries and entries whose resolve returns null; type is not
     * carried over, and tracking and sharing stay null when absent.
     */
    override fun resolve(): Article = Article(
        id = id,
        department = department,
        content = content.mapNotNull { it?.resolve() },
        savedArticleInfo = bookmark.toModel(),
        tracking = tracking?.toTracking(),
        sharing = sharing?.let { Sharing(it.subject, it.body, it.webUrl) }
    )
}
