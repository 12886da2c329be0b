/*
 * Singleton event with no payload, logged under the OnBoardingCanceled6 event type.
 */
package app.analytics

object OnBoardingCanceled6Event : AnalyticsEvent(type = EventType.OnBoardingCanceled6)
