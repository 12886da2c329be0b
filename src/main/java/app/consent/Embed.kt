package app.consent

import app.model.Content

public data class Embed(
  override val id: String,
  val url: String,
  val vendor: Vendor,
  val needsConsent: Boolean
) : Content {
  public override val key: String = "embed:$id"
}
