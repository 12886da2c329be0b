/*
 * Payload-free singleton, separate from OnBoardingCanceled1Event only by its EventType, with null
 * tracking.
 */
package app.analytics

object OnBoardingCanceled2Event : AnalyticsEvent(EventType.OnBoardingCanceled2)
