/*
 * Singleton event with no payload, logged under the Rating1ScreenViewed event type.
 */
package app.analytics

object Rating1ScreenViewedEvent : AnalyticsEvent(EventType.Rating1ScreenViewed)
