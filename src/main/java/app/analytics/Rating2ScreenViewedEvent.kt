/*
 * Singleton event with no payload, logged under the Rating2ScreenViewed event type.
 */
package app.analytics

object Rating2ScreenViewedEvent : AnalyticsEvent(EventType.Rating2ScreenViewed)
