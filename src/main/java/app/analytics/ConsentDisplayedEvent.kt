/*
 * Singleton event with no payload, logged under the ConsentDisplayed event type.
 */
package app.analytics

object ConsentDisplayedEvent : AnalyticsEvent(EventType.ConsentDisplayed)
