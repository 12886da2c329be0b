/*
 * Singleton event with no payload, logged under the Rating3ScreenCanceled event type.
 */
package app.analytics

object Rating3ScreenCanceledEvent : AnalyticsEvent(EventType.Rating3ScreenCanceled)
