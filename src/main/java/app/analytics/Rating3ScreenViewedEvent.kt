/*
 * Singleton event with no payload, logged under the Rating3ScreenViewed event type.
 */
package app.analytics

object Rating3ScreenViewedEvent : AnalyticsEvent(EventType.Rating3ScreenViewed)
