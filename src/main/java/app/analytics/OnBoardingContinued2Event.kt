/*
 * Singleton event with no payload, logged under the OnBoardingContinued2 event type.
 */
package app.analytics

object OnBoardingContinued2Event : AnalyticsEvent(type = EventType.OnBoardingContinued2)
