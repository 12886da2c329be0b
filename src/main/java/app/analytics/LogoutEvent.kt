/*
 * Logout analytics event filed under EventType.Login, with method "sso" and action "logout" by
 * default.
 */
package app.analytics

data class LogoutEvent(
    val method: String = "sso",
    val action: String = "logout"
) : AnalyticsEvent(EventType.Login)
