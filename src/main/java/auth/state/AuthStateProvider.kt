/*
 * Contract for saving, loading and reading the current AppAuth state.
 */
package auth.state

import net.openid.appauth.AuthState

interface AuthStateProvider {

    fun updateAuthState(authState: AuthState?): AuthState?

    fun loadAuthState(): AuthState

    fun getCurrent(): AuthState
}
