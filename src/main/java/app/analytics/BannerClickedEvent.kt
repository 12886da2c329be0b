/*
 * Banner-click event whose getTracking returns the tracking given at construction.
 */
package app.analytics

import app.model.Tracking

data class BannerClickedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.BannerClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
