/*
 * Singleton event with no payload, logged under the OnBoardingContinued3 event type.
 */
package app.analytics

object OnBoardingContinued3Event : AnalyticsEvent(type = EventType.OnBoardingContinued3)
