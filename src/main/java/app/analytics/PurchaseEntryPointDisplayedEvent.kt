package app.analytics

import app.model.Tracking

/**
 * Entry-point display event whose getTracking returns the stored nullable tracking rather than
 * null.
 */
data class PurchaseEntryPointDisplayedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.PurchaseEntryPointDisplayed) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
