package auth.state

import auth.state.AuthState

interface AuthStateProvider {

    fun updateAuthState(authState: AuthState?): AuthState?

    fun loadAuthState(): AuthState

    fun getCurrent(): AuthState
}
