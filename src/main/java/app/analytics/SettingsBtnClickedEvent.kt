/*
 * Settings button analytics event that holds the button name as a string resource id, not as text.
 */
package app.analytics

import androidx.annotation.StringRes

data class SettingsBtnClickedEvent(
    @StringRes val buttonName: Int?
) : AnalyticsEvent(EventType.SettingsBtnClicked)
