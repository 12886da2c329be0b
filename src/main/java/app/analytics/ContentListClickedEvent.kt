/*
 * Event of type ContentListClicked whose getTracking override returns the optional Tracking it was
 * given.
 */
package app.analytics

import app.model.Tracking

data class ContentListClickedEvent(private val tracking: Tracking?) : AnalyticsEvent(EventType.ContentListClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
