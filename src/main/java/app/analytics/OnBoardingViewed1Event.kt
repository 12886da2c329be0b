package app.analytics

/**
 * Payload-free singleton event, so equality is identity of the one instance.
 */
object OnBoardingViewed1Event : AnalyticsEvent(EventType.OnBoardingViewed1)
