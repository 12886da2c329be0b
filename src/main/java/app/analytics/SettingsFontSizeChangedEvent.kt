/*
 * Font size change event; entryPoint defaults to null, so callers who omit it must pass fontSize
 * by name.
 */
package app.analytics

data class SettingsFontSizeChangedEvent(
    val entryPoint: String? = null,
    val fontSize: String?
) : AnalyticsEvent(EventType.SettingsFontSizeChanged)
