/*
 * Singleton analytics event of type OnBoardingViewed3 that carries no fields of its own.
 */
package app.analytics

object OnBoardingViewed3Event : AnalyticsEvent(EventType.OnBoardingViewed3)
