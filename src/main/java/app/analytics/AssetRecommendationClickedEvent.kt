/*
 * Recommendation-click event whose getTracking returns the constructor's nullable tracking instead
 * of the base null.
 */
package app.analytics

import app.model.Tracking

data class AssetRecommendationClickedEvent(
    private val tracking: Tracking?,
) : AnalyticsEvent(EventType.AssetRecommendationClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
