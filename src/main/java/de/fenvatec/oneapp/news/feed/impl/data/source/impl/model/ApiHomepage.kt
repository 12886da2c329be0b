/*
 * Maps a homepage's raw feed entries into a Homepage, keeping only the entries that resolve and
 * converting tracking when present.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import app.mapping.toTracking
import com.squareup.moshi.JsonClass
import content.pages.Homepage

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiHomepage(val type: String = "homepage", public val content: List<FallbackProvider?>,
    public val tracking: ApiTracking?) : FallbackProvider {
    /**
     * mapNotNull drops both null entries and entries whose resolve yields null, so [a, null, b]
     * gives at most two items.
     */
    override fun resolve(): Homepage = content.mapNotNull { content -> content?.resolve() }.let { content ->
        Homepage(
            content = content,
            tracking = tracking?.toTracking()
        )
    }
}
