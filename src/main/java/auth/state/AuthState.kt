package auth.state

import auth.state.AuthState
import net.openid.appauth.AuthorizationException

fun AuthState.isAuthorized(): Boolean =
    (this.a() != null
        && this.c() != null
        && (this.g == null || this.g == AuthorizationException.b_2.a))
