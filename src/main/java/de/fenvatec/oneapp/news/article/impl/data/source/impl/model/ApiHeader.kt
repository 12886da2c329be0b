/*
 * Models an article header whose content is a list of nested blocks and resolves it into a domain
 * Header.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import fallback.FallbackProvider

import com.squareup.moshi.JsonClass

import app.article.Header
import app.model.Content

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ApiHeader(
    val type: String = "header",
    val content: List<FallbackProvider>,
) : FallbackProvider {
    /**
     * Resolves the elements in order and drops any that are null at runtime, so [a, null, b] gives
     * two items.
     */
    override fun resolve(): Content {
        return Header(
            content = content.mapNotNull { it?.resolve() }
        )
    }
}
