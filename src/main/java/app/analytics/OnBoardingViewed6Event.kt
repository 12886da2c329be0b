/*
 * Singleton analytics event of type OnBoardingViewed6 that carries no fields of its own.
 */
package app.analytics

object OnBoardingViewed6Event : AnalyticsEvent(EventType.OnBoardingViewed6)
