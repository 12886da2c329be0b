/*
 * Turns a JSON summary block, read by a Moshi adapter, into Summary content that holds its
 * resolved texts.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiText
import app.article.Summary
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSummary(
    val type: String = "summary",
    val list: List<ApiText>,
) : FallbackProvider {

    /**
     * Keeps the order of the list, and an empty list gives an empty Summary.
     */
    override fun resolve(): Content = Summary(list.map { it.resolve() })
}
