/*
 * Push-open event whose getTracking returns the tracking passed at construction.
 */
package app.analytics

import app.model.Tracking

data class PushOpenedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.PushOpened) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
