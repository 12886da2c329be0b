/*
 * Holds a decoded search response whose content is a list of fallback providers. resolve builds a
 * SearchResult from the providers in order, skipping null providers and providers whose resolve
 * returns null.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import app.model.Content
import app.search.model.SearchResult
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiSearchResult(
    val type: String = "searchResult",
    val content: List<FallbackProvider?>
) : FallbackProvider {
    override fun resolve(): SearchResult = SearchResult(
        mutableListOf<Content>().apply {
            content.forEach { provider ->
                provider?.resolve()?.let { add(it) }
            }
        }
    )
}
