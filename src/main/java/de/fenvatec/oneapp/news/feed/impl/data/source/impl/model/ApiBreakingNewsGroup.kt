/*
 * Holds the parsed entries of a breaking-news group and turns them into a BreakingNewsGroup by
 * resolving each entry in list order; the type string is not passed on.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import fallback.FallbackProvider
import feed.BreakingNewsGroup
import app.model.Content

@JsonClass(generateAdapter = true)
data class ApiBreakingNewsGroup(
    val type: String = "breakingNewsGroup",
    val content: List<FallbackProvider>,
) : ContentContainer(content) {

    // Null entries in the parsed list are skipped.
    override fun resolve(): Content = BreakingNewsGroup(
        content.mapNotNull { it?.resolve() },
    )

}
