package targets

/** The font size setting. */
object FontSizeTarget : IntentTarget

/** The notification screen. */
object NotificationSettingsTarget : IntentTarget

/** The onboarding, opened again from the settings. */
object OnboardingTarget : IntentTarget

/** The settings. */
object SettingsTarget : IntentTarget

/** The push notification settings. */
object RetryEvent : IntentTarget

/** Resets the consent, which brings up the privacy manager again. */
object BaseEvent : IntentTarget
