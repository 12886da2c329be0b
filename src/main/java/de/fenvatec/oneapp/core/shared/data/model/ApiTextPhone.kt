/*
 * Inline phone-number text whose type defaults to "phone". Resolving yields a TextPhone built from
 * the number and ignores the type.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.Content
import app.model.TextPhone

@JsonClass(generateAdapter = true)
public data class ApiTextPhone(
  val type: String = "phone",
  val number: String,
) : FallbackProvider {
  public override fun resolve(): Content = TextPhone(number)
}
