/*
 * Singleton event with no payload, logged under the OnBoardingCanceled3 event type.
 */
package app.analytics

object OnBoardingCanceled3Event : AnalyticsEvent(type = EventType.OnBoardingCanceled3)
