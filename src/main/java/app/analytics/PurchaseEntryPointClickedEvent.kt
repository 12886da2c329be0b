package app.analytics

import app.model.Tracking

/**
 * Entry-point click event whose getTracking returns the stored nullable tracking rather than null.
 */
data class PurchaseEntryPointClickedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.PurchaseEntryPointClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
