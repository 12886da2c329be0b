/*
 * Event of type PushReceived whose getTracking override returns the optional Tracking it was
 * given.
 */
package app.analytics

import app.model.Tracking

data class PushReceivedEvent(private val tracking: Tracking?) : AnalyticsEvent(EventType.PushReceived) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
