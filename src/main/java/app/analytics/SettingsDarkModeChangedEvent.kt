/*
 * Dark mode change analytics event that carries the chosen mode as an optional string.
 */
package app.analytics

data class SettingsDarkModeChangedEvent(
    val darkMode: String?
) : AnalyticsEvent(EventType.SettingsDarkModeChanged)
