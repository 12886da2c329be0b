/*
 * Brand-plus recommendation click that overrides the base null tracking with the stored tracking.
 */
package app.analytics

import app.model.Tracking

data class BrandPlusRecommendationClickedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.BrandPlusRecommendationClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
