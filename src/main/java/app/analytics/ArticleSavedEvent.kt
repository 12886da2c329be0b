/*
 * Article-saved analytics event whose getTracking returns the stored tracking, plus the click doc
 * type.
 */
package app.analytics

import app.model.Tracking

data class ArticleSavedEvent(
    private val tracking: Tracking?,
    val clickDocType: String?
) : AnalyticsEvent(EventType.ArticleSaved) {
    override fun getTracking(): Tracking? {
        return tracking
    }
}
