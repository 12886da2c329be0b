/*
 * Maps a JSON link with text, a reference and optional tracking to the domain TextLink.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.mapping.toTracking
import app.model.TextLink

@JsonClass(generateAdapter = true)
public data class ApiTextLink(
  val text: String,
  val reference: ApiReference,
  val tracking: ApiTracking?,
) {
  /**
   * Tracking is converted only when present; otherwise it stays null.
   */
  public fun toDomainLink(): TextLink = TextLink(
      reference = reference.toModel(),
      tracking = tracking?.toTracking(),
      text = text
  )
}
