package login.navigation

/** The login module's settings, by the name the login's definitions import. */
typealias LoginConfig = login.subscription.AuthSession.LoginConfig
