/*
 * Restore-start event whose getTracking returns the stored nullable tracking rather than the base
 * null.
 */
package app.analytics

import app.model.Tracking

data class PurchaseRestoreStartedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.PurchaseRestoreStarted) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
