/*
 * Holds a body block decoded from JSON; resolve keeps only the non-null results of resolving its
 * non-null content entries, and drops type.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.Body
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiBody(
    val type: String = "body",
    val content: List<FallbackProvider?>
) : FallbackProvider {

    override fun resolve(): Content = Body(
        content = content.mapNotNull { it?.resolve() },
    )
}
