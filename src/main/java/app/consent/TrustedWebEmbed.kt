/*
 * Content item that pairs a title with a reference.
 */
package app.consent

import app.model.Content
import app.model.Reference

public data class TrustedWebEmbed(
  public val title: String,
  public val reference: Reference
) : Content
