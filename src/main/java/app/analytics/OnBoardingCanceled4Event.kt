/*
 * Singleton event with no payload, logged under the OnBoardingCanceled4 event type.
 */
package app.analytics

object OnBoardingCanceled4Event : AnalyticsEvent(type = EventType.OnBoardingCanceled4)
