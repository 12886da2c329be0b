package app.analytics

/**
 * Singleton event with no payload, so every use shares one instance.
 */
object OnBoardingLoginClickedEvent : AnalyticsEvent(EventType.OnBoardingLoginClicked)
