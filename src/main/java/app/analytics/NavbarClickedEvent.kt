/*
 * Navigation bar click analytics event that carries an optional button name.
 */
package app.analytics

data class NavbarClickedEvent(val buttonName: String?) :
    AnalyticsEvent(EventType.NavBarClicked)
