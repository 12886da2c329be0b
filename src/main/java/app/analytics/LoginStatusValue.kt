/*
 * Carries a boolean logged-in flag as the analytics property tagged LoginStatus.
 */
package app.analytics

class LoginStatusValue(val loggedIn: Boolean) : Property<Boolean>(PropertyName.LoginStatus)
