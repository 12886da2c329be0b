/*
 * Holds a topic page read from JSON and turns it into a TopicPage by resolving each content entry
 * in order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import content.pages.TopicPage
import app.mapping.toTracking

@JsonClass(generateAdapter = true)
data class ApiTopicPage(
    val type: String = "topicPage",
    val title: String,
    val content: List<FallbackProvider>,
    val tracking: ApiTracking?,
) : FallbackProvider {
    /**
     * type is not carried over, and a missing tracking becomes null.
     */
    override fun resolve(): TopicPage = TopicPage(
        title = title,
        content = content.map { it.resolve() },
        tracking = tracking?.toTracking()
    )
}
