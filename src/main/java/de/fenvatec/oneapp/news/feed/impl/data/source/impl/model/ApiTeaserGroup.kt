/*
 * Holds a group of content parsed from JSON; resolve turns it into a TeaserGroup.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content2.ContentContainer
import app.model.Content
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import feed.TeaserGroup

@JsonClass(generateAdapter = true)
data class ApiTeaserGroup(
    val type: String = "teaserGroup",
    val content: List<FallbackProvider?>,
) : ContentContainer(content) {

    override fun resolve(): Content {
        // Null entries, and entries whose resolve() gives null, are dropped, so [a, null, b]
        // yields at most two items.
        val content = content.mapNotNull { it?.resolve() }
        return TeaserGroup(content)
    }
}
