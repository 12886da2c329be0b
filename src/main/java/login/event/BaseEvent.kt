package login.event

/** Where the user's session stands: the last login event and what is known of the user's subscription. */
data class BaseEvent(
    val loginEvent: LoginStateEvent,
    val loginInfo: LoginInfoState,
)
