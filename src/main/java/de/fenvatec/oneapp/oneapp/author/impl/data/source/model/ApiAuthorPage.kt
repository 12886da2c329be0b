/*
 * Holds an author page read from JSON and resolves it into AuthorPage. Content entries are
 * resolved with null entries dropped, sharing is copied into Sharing, and tracking is mapped with
 * toTracking.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import app.author.AuthorPage
import app.model.Sharing
import app.mapping.toTracking as toModel
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiAuthorPage(
    val type: String = "authorPage",
    val content: List<FallbackProvider?>,
    val sharing: ApiSharing?,
    val tracking: ApiTracking?
    ) : FallbackProvider {
    
    override fun resolve() = AuthorPage(
        content = content.mapNotNull { it?.resolve() },
        sharing = sharing?.let { (subject, body, webUrl) -> Sharing(subject, body, webUrl) },
        tracking = tracking?.toModel()
    )
}
