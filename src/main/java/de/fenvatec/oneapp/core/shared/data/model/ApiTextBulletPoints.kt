/*
 * Holds a bullet-point list of ApiText items and resolves it by type: "bulletPoints" becomes
 * Section.Body and "summaryBulletPoints" becomes Section.Header, each built from the resolved
 * non-null items.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.Content
import app.model.Section

@JsonClass(generateAdapter = true)
data class ApiTextBulletPoints(
    val type: String,
    val content: List<@JvmSuppressWildcards ApiText?>
) : FallbackProvider {
    companion object {
        /**
         * Lists the same two types that resolve accepts; any other type makes resolve throw.
         */
        val bulletPointTypes = setOf(
            "bulletPoints", "summaryBulletPoints"
        )
    }

    override fun resolve(): Content {
        return when (type) {
            "bulletPoints" -> Section.Body(content.mapNotNull { it?.resolve() })
            "summaryBulletPoints" -> Section.Header(content.mapNotNull { it?.resolve() })
            else -> throw Exception("Unknown BulletPoints type")
        }
    }
}
