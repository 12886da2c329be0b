/*
 * Holds an embed as read from JSON and maps it to Content.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass
import app.consent.Embed
import app.consent.Vendor
import fallback.FallbackProvider
import app.model.Content
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiEmbed(
  val type: String,
  val url: String,
  val vendor: ApiVendor,
  val needsConsent: Boolean
) : FallbackProvider {

  /**
   * Each call creates a fresh random UUID, so two calls give different ids. type is not carried
   * over, and the vendor fields are copied one by one into Vendor.
   */
  override fun resolve(): Content {
    return Embed(
      id = UUID.randomUUID().toString(),
      url = url,
      vendor = Vendor(
        id = vendor.id,
        name = vendor.name,
        purposes = vendor.purposes
      ),
      needsConsent = needsConsent
    )
  }
}
