/*
 * Resolves a topic cluster by mapping its logo type to a section value and resolving its raw
 * entries into a TopicCluster.EventState.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import app.content2.ContentContainer
import fallback.FallbackProvider
import layout.SectionType as BaseEvent
import feed.TopicCluster
import app.model.Content
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiLogoTopicCluster(val type: String = "logoTopicCluster", val content: List<FallbackProvider?>,
    public val logoType: String) : ContentContainer(content) {
    override fun resolve(): Content {
        // Matching is exact and case-sensitive, so "Magazine" or an empty string falls to Unknown
        // rather than failing.
        val eventLogo = when(logoType) {
            "brandPlus" -> BaseEvent.BrandPlus
            "onlineBlog" -> BaseEvent.OnlineBlog
            "magazine" -> BaseEvent.Magazine
            else -> BaseEvent.Unknown
        }
        // Null entries and entries whose resolve yields null are dropped before building the
        // state.
        return content.mapNotNull { content -> content?.resolve() }.let { content ->
            TopicCluster.EventState(
                eventLogo = eventLogo,
                content = content
            )
        }
    }
}
