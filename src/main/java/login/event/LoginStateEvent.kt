package login.event

/** The login events of the session. */
sealed class LoginStateEvent {

    /** A login is under way. */
    object Login : LoginStateEvent()

    /** The user [userName] is logged in; [refresh] when the login was only refreshed. */
    data class LoggedIn(val userName: String, val refresh: Boolean) : LoginStateEvent()

    object LogoutState : LoginStateEvent()
}
