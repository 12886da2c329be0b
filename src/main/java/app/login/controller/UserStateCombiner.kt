/*
 * Pairs one auth event and one purchase state into a UserState; combine builds a new instance on
 * every call and returns it unchanged after the debug-log lines.
 */
package app.login.controller

import loginstate.LoginInfoState
import loginstate.LoginStateEvent
import loginstate.UserState

class UserStateCombiner(
    private val authState: LoginStateEvent,
    private val purchaseState: LoginInfoState
) {

    fun combine(): UserState {
        return UserState(authState, purchaseState).also { result ->
            // Debug log arguments; the values are not used.
            result.toString()
            UserStateControllerImpl::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
        }
    }
}
