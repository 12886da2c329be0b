/*
 * Counts an AppAuth state as authorized when both tokens exist and any recorded error is only a
 * network error.
 */
package auth.state

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

fun AuthState.isAuthorized(): Boolean =
    (this.accessToken != null
        && this.refreshToken != null
        && (this.authorizationException == null || this.authorizationException == AuthorizationException.GeneralErrors.NETWORK_ERROR))
