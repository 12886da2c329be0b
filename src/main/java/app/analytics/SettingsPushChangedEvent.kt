/*
 * Records a push channel and whether it was activated, and carries no tracking.
 */
package app.analytics

data class SettingsPushChangedEvent(
    val activated: Boolean,
    val pushChannel: String
) : AnalyticsEvent(EventType.SettingsPushChanged)
