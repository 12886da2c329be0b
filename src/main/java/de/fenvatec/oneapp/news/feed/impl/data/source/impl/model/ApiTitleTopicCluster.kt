/*
 * Holds a titled cluster of content parsed from JSON; resolve builds a
 * TopicCluster.TitleTopicCluster with the same title, dropping null entries and entries whose
 * resolve() gives null.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content2.ContentContainer
import app.model.Content
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import feed.TopicCluster

@JsonClass(generateAdapter = true)
data class ApiTitleTopicCluster(
    val type: String = "titleTopicCluster",
    val content: List<FallbackProvider?>,
    val title: String,
) : ContentContainer(content) {
    override fun resolve(): Content {
        return TopicCluster.TitleTopicCluster(title, content.mapNotNull { it?.resolve() })
    }
}
