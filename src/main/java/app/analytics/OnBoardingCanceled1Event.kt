/*
 * Payload-free singleton event whose getTracking falls back to the base null.
 */
package app.analytics

object OnBoardingCanceled1Event : AnalyticsEvent(EventType.OnBoardingCanceled1)
