package app.login

import login.event.LoginInfoState

/** The user's login state, and the access state that the content server last answered for it. */
data class LoginInfo(val userState: LoginInfoState, val accessState: LoginInfoState)
