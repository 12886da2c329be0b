/*
 * Holds a trusted web embed as read from JSON and maps it to TrustedWebEmbed Content.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass
import app.consent.TrustedWebEmbed
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import fallback.FallbackProvider
import app.model.Content

@JsonClass(generateAdapter = true)
data class ApiTrustedWebEmbed(
  val type: String = "trustedWebEmbed",
  val title: String,
  val reference: ApiReference
) : FallbackProvider {

  /**
   * type is not carried over, and the reference is converted by its own toModel.
   */
  override fun resolve(): Content {
    return TrustedWebEmbed(
      title = title,
      reference = reference.toModel()
    )
  }
}
