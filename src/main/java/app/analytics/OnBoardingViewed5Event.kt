/*
 * Singleton analytics event of type OnBoardingViewed5 that carries no fields of its own.
 */
package app.analytics

object OnBoardingViewed5Event : AnalyticsEvent(EventType.OnBoardingViewed5)
