/*
 * Singleton event with no payload, logged under the Rating3ScreenConfirmed event type.
 */
package app.analytics

object Rating3ScreenConfirmedEvent : AnalyticsEvent(EventType.Rating3ScreenConfirmed)
