/*
 * Singleton event with no payload, logged under the OnBoardingContinued5 event type.
 */
package app.analytics

object OnBoardingContinued5Event : AnalyticsEvent(type = EventType.OnBoardingContinued5)
