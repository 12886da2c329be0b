/*
 * Purchase-completed analytics event whose getTracking returns the tracking passed in, which may
 * be null.
 */
package app.analytics

import app.model.Tracking

data class PurchaseCompletedEvent(private val tracking: Tracking?) :
    AnalyticsEvent(EventType.PurchaseCompleted) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
