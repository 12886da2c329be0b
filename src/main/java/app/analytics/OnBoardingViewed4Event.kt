/*
 * Singleton analytics event of type OnBoardingViewed4 that carries no fields of its own.
 */
package app.analytics

object OnBoardingViewed4Event : AnalyticsEvent(EventType.OnBoardingViewed4)
