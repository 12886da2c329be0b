/*
 * Tab-bar click with an optional button name and position plus a required UiAction.TabbarTarget.
 */
package app.analytics

data class TabBarClickedEvent(
    val buttonName: String?,
    val userPosition: String?,
    val tabBarAction: UiAction.TabbarTarget
) : AnalyticsEvent(EventType.TabBarClicked)
