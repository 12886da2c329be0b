/*
 * Holds one banner entry as read from JSON, with type defaulting to its fixed tag; resolve() turns
 * it into BannerImage content for the app.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.data.model

import app.mapping.toTracking
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import app.model.Content
import news.banner.BannerImage

@JsonClass(generateAdapter = true)
data class ApiBannerImage(
    val type: String = "bannerImage",
    val title: String?,
    val image: ApiImage,
    val reference: ApiReference?,
    val tracking: ApiTracking?
) : FallbackProvider {

  companion object {
    @Suppress("Unused")
    val fallbackTypes = ApiImage.imageTypes
  }

  /**
   * The image is always converted, while a null reference or tracking stays null in the result.
   */
  override fun resolve(): Content {
    return BannerImage(
        title = title,
        image = image.resolve(),
        reference = reference?.toModel(),
        tracking = tracking?.toTracking()
    )
  }
}
