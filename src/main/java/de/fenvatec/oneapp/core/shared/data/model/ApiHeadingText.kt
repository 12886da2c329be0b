/*
 * Turns a typed JSON heading into the matching text block content; resolve throws for any type
 * other than kicker, headline or subheading.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.model.Content
import app.model.TextBlock
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiHeadingText(
    val type: String,
    val text: String,
) : FallbackProvider {
    override fun resolve(): Content {
        return when (type) {
            "kicker" -> TextBlock.Kicker(text)
            "headline" -> TextBlock.Headline(text)
            "subheading" -> TextBlock.Subheading(text)
            else -> throw Exception("Unknown HeadingText type")
        }
    }

    companion object {
        /**
         * Holds the same three types that resolve accepts; a type outside this set makes resolve
         * throw.
         */
        val headingTypes = setOf("headline", "kicker", "subheading")
    }
}
