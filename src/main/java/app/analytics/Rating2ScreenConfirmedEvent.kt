/*
 * Singleton event with no payload, logged under the Rating2ScreenConfirmed event type.
 */
package app.analytics

object Rating2ScreenConfirmedEvent : AnalyticsEvent(EventType.Rating2ScreenConfirmed)
