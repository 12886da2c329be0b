/*
 * Singleton event with no payload, logged under the Rating2ScreenCanceled event type.
 */
package app.analytics

object Rating2ScreenCanceledEvent : AnalyticsEvent(EventType.Rating2ScreenCanceled)
