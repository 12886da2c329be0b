/*
 * Turns an interactive tutorial's header and raw entries into a SessionTrigger. Content is also
 * handed to the ContentContainer base.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import app.content2.ContentContainer
import fallback.FallbackProvider
import items.SessionTrigger
import app.model.Content
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiInteractiveTutorial(val type: String = "interactiveEditorial", public val header: String,
    val content: List<FallbackProvider?>) : ContentContainer(content) {
    /**
     * Null entries and entries whose resolve yields null are dropped. The header is copied
     * unchanged.
     */
    override fun resolve(): Content = content.mapNotNull { content -> content?.resolve() }.let { content ->
        SessionTrigger(
            header = header,
            content = content
        )
    }
}
