/*
 * Models an image gallery from JSON, nested blocks plus a count, and resolves it into a domain
 * ImageGallery.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import fallback.FallbackProvider as Fallback
import fallback.FallbackProvider

import com.squareup.moshi.JsonClass

import app.article.ImageGallery
import app.model.Content

import java.util.UUID

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ApiImageGallery(
    val type: String = "imageGallery",
    val content: List<FallbackProvider>,
    val count: Long,
) : Fallback {
    override fun resolve(): Content {
        // Each call draws a fresh random UUID, so resolving the same object twice gives different
        // replacementIds; count is passed on as given.
        return ImageGallery(
            replacementId = UUID.randomUUID().toString(),
            count = count,
            content = content.map(FallbackProvider::resolve),
        )
    }
}
