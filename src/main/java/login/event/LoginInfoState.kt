package login.event

/** What is known of the user's subscription. */
sealed class LoginInfoState {

    /** Not known yet. */
    object Unknown : LoginInfoState()

    object Loading : LoginInfoState()

    object LoggedOut : LoginInfoState()

    /** Logged in: [active] when the user has an active subscription. */
    data class Subscribed(val active: Boolean) : LoginInfoState()
}
