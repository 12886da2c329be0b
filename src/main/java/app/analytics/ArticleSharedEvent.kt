/*
 * Article-shared analytics event naming the sharing service; getTracking returns the tracking
 * passed in.
 */
package app.analytics

import app.model.Tracking

data class ArticleSharedEvent(
    private val tracking: Tracking?,
    val sharingService: String
) : AnalyticsEvent(EventType.ArticleShared) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
