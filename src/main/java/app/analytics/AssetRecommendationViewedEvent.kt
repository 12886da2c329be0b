/*
 * Recommendation-view event whose getTracking returns the constructor's nullable tracking instead
 * of the base null.
 */
package app.analytics

import app.model.Tracking

data class AssetRecommendationViewedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.AssetRecommendationViewed) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
