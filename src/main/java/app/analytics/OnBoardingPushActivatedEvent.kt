package app.analytics

/**
 * One shared instance that carries only its event type and no data.
 */
object OnBoardingPushActivatedEvent : AnalyticsEvent(EventType.OnBoardingPushActivated)
