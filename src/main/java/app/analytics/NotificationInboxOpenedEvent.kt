/*
 * Singleton event with no fields, so one instance serves every emission, and its tracking is null.
 */
package app.analytics

object NotificationInboxOpenedEvent : AnalyticsEvent(EventType.NotificationInboxOpened)
