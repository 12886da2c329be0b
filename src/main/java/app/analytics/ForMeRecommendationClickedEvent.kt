/*
 * ForMeRecommendationClicked analytics event whose getTracking returns the tracking it was built
 * with, possibly null.
 */
package app.analytics

import app.model.Tracking

data class ForMeRecommendationClickedEvent(private val tracking: Tracking?) :
    AnalyticsEvent(EventType.ForMeRecommendationClicked) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
