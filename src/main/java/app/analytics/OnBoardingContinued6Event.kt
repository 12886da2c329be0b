/*
 * Singleton event with no payload, logged under the OnBoardingContinued6 event type.
 */
package app.analytics

object OnBoardingContinued6Event : AnalyticsEvent(type = EventType.OnBoardingContinued6)
