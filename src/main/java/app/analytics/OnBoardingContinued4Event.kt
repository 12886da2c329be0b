/*
 * Singleton event with no payload, logged under the OnBoardingContinued4 event type.
 */
package app.analytics

object OnBoardingContinued4Event : AnalyticsEvent(type = EventType.OnBoardingContinued4)
