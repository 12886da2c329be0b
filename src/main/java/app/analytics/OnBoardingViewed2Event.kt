/*
 * Singleton analytics event of type OnBoardingViewed2 that carries no fields of its own.
 */
package app.analytics

object OnBoardingViewed2Event : AnalyticsEvent(EventType.OnBoardingViewed2)
