/*
 * Embedded content item with a vendor and a consent flag, keyed by its id.
 */
package app.consent

import app.model.Content

public data class Embed(
  val id: String,
  val url: String,
  val vendor: Vendor,
  val needsConsent: Boolean
) : Content {
  public val key: String = "embed:$id"
}
