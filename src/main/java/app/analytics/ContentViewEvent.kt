/*
 * Event of type ContentView whose getTracking override returns its optional Tracking.
 */
package app.analytics

import app.model.Tracking

data class ContentViewEvent(private val tracking: Tracking?) : AnalyticsEvent(EventType.ContentView) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
