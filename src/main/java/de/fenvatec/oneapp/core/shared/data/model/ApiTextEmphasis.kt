/*
 * Holds only a type, defaulting to "emphasis", and always resolves to Divider whatever that type
 * is.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.Content
import app.model.Divider

@JsonClass(generateAdapter = true)
data class ApiTextEmphasis(
    val type: String = "emphasis"
) : FallbackProvider {
    override fun resolve(): Content = Divider
}
