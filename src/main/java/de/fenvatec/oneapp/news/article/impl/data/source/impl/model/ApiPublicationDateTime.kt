/*
 * A publication date block in the JSON model with a default type tag; resolve wraps the parsed
 * date in a PublicationDateTime.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.PublicationDateTime
import app.model.Content
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiPublicationDateTime(
    val type: String = "publicationDateTime",
    val date: Date,
) : FallbackProvider {
    override fun resolve(): Content = PublicationDateTime(date)
}
