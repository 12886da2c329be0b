package app.analytics

import app.model.Tracking

/**
 * Entry-point login-click event whose getTracking returns the stored nullable tracking instead of
 * null.
 */
data class PurchaseEntryPointLoginClickedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.PurchaseEntryPointLoginClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
