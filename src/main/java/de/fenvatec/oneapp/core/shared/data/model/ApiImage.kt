/*
 * Maps an API image to the app's media model, choosing Image or LeadImage by its type and
 * resolving the optional caption on the way.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.model.ImageSource
import app.model.Media
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider as Fallback

@JsonClass(generateAdapter = true)
data class ApiImage(
    val type: String,
    val sources: List<ApiImageSource>,
    val caption: ApiText?,
    val copyrightNotice: String?
) : Fallback {
    override fun resolve(): Media {
        // Only the first source is used, and an empty list yields a null source rather than an
        // error.
        val apiImageSource = sources.firstOrNull()
        val source = apiImageSource?.let { ImageSource(it.href, it.width, it.height) }
        val imageCaption = caption?.resolve()

        return when (type) {
            "image" -> Media.Image(source, imageCaption, copyrightNotice)
            "leadImage" -> Media.LeadImage(source, imageCaption, copyrightNotice)
            else -> throw Exception("Unknown HeadingText type")
        }
    }

    companion object {
        val imageTypes = setOf("image", "leadImage")
    }
}
