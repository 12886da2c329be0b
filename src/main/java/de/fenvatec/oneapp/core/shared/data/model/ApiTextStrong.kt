/*
 * Strong-text marker with only a type, which defaults to "strong". Resolving always yields Spacer.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.Content
import app.model.Spacer

@JsonClass(generateAdapter = true)
public data class ApiTextStrong(
  val type: String = "strong",
) : FallbackProvider {
  public override fun resolve(): Content = Spacer
}
