/*
 * Singleton event with no payload, logged under the Rating1ScreenCanceled event type.
 */
package app.analytics

object Rating1ScreenCanceledEvent : AnalyticsEvent(EventType.Rating1ScreenCanceled)
