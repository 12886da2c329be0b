/*
 * Singleton event with no payload, logged under the OnBoardingContinued1 event type.
 */
package app.analytics

object OnBoardingContinued1Event : AnalyticsEvent(type = EventType.OnBoardingContinued1)
