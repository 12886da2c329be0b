/*
 * Unsave event that returns its private nullable tracking through the getTracking override and
 * also carries clickDocType.
 */
package app.analytics

import app.model.Tracking

data class ArticleUnsavedEvent (
    private val tracking: Tracking?,
    val clickDocType: String?
) : AnalyticsEvent(EventType.ArticleUnsaved) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
