/*
 * Singleton event with no payload, logged under the OnBoardingCanceled5 event type.
 */
package app.analytics

object OnBoardingCanceled5Event : AnalyticsEvent(type = EventType.OnBoardingCanceled5)
