/*
 * Holds a list of inline text pieces and resolves it to TextContent by resolving each non-null
 * piece and dropping the nulls.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.TextContent

@JsonClass(generateAdapter = true)
data class ApiText(
    val type: String = "text",
    val content: List<@JvmSuppressWildcards ApiTextInline?>
) : FallbackProvider {
    override fun resolve(): TextContent = TextContent(content.mapNotNull { it?.resolve() })
}
