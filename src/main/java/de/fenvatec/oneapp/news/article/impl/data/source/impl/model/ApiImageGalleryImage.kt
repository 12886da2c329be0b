/*
 * Models one gallery image from JSON, with required sources and an optional headline, caption and
 * notice, and resolves it into a domain ImageGalleryImage.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.core.shared.data.model.ApiImageSource
import de.fenvatec.oneapp.core.shared.data.model.ApiText

import fallback.FallbackProvider

import com.squareup.moshi.JsonClass

import app.article.ImageGalleryImage
import app.model.Content
import app.model.ImageSource

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ApiImageGalleryImage(
    val type: String = "imageGalleryImage",
    val headline: String?,
    val sources: List<ApiImageSource>,
    val caption: ApiText?,
    val copyrightNotice: String?,
) : FallbackProvider {
    /**
     * Each source is copied into an ImageSource from its href, width and height, keeping list
     * order; the caption is resolved only when present.
     */
    override fun resolve(): Content {
        return ImageGalleryImage(
            headline = headline,
            sources = sources.map { ImageSource(it.href, it.width, it.height) },
            caption = caption?.resolve(),
            copyrightNotice = copyrightNotice,
        )
    }
}
