/*
 * Login analytics event whose method and action default to "sso" and "login".
 */
package app.analytics

data class LoginEvent(
    val method: String = "sso",
    val action: String = "login"
) : AnalyticsEvent(EventType.Login)
