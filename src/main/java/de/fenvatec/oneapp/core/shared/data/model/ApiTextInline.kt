/*
 * Holds one text run with optional marks and resolves it to TextInline; null marks become an empty
 * list, and null entries are dropped.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.TextInline

@JsonClass(generateAdapter = true)
data class ApiTextInline(
    val type: String = "inlineText",
    val text: String,
    val marks: List<FallbackProvider?>?
) : FallbackProvider {
    override fun resolve(): TextInline =
        TextInline(
            text = text,
            marks = marks?.mapNotNull { it?.resolve() } ?: listOf()
        )
}
