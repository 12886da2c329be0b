/*
 * Vendor record: the name is required, while the id and the purposes list may be null.
 */
package app.consent

public data class Vendor(
  public val id: String?,
  public val name: String,
  public val purposes: List<String>?
)
