/*
 * Event carrying an article count, whose tracking stays null from the base default.
 */
package app.analytics

data class NotificationInboxArticleViewed(val articleCount: Int) :
    AnalyticsEvent(EventType.NotificationInboxArticleViewed)
