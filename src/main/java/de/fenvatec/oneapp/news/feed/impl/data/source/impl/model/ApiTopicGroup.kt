/*
 * Holds a topic group parsed from JSON; resolve builds a TopicGroup with the converted page
 * reference, the topic, the title and the resolved content.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content2.ContentContainer
import app.model.Content
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import fallback.FallbackProvider
import feed.TopicGroup

@JsonClass(generateAdapter = true)
data class ApiTopicGroup(
    val type: String = "topicGroup",
    val topic: String,
    val title: String?,
    val pageReference: ApiReference,
    val content: List<FallbackProvider>,
) : ContentContainer(content) {

    /**
     * title may be null and is passed on as is; content entries are non-null, so every entry is
     * resolved and none is dropped.
     */
    override fun resolve(): Content {
        return TopicGroup(
            pageReference = pageReference.toModel(),
            topic = topic,
            title = title,
            content = content.map { it.resolve() },
        )
    }
}
