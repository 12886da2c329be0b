/*
 * Teaser-click event carrying clickDocType, whose getTracking returns the stored nullable
 * tracking.
 */
package app.analytics

import app.model.Tracking

data class TeaserClickedEvent(private val tracking: Tracking?, val clickDocType: String?) :
    AnalyticsEvent(EventType.TeaserClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
