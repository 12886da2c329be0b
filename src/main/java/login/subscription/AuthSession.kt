package login.subscription

import app.model.TokenState
import kotlinx.coroutines.flow.StateFlow

import login.event.BaseEvent

interface AuthSession {
    /**
     * A StateFlow always holds a current value, so hasActiveSubscriptions gets an answer at once
     * instead of waiting for the next event.
     */
    val subscriptionStateFlow: StateFlow<BaseEvent>
    suspend fun fetchAccessToken(): String
    fun setUserName(userName: String)
    fun setAccessToken(accessToken: String)
    suspend fun refreshSubscriptions()
    /**
     * The token is nullable, so implementations have to handle a restore with no stored token.
     */
    suspend fun restoreSession(accessToken: String?)

    /** Starts the login (the name is the decompiler's: the settings' account row and the login error's button sign in with it). */
    fun isGuest(): Boolean

    /** Starts the logout (the name is the decompiler's: the settings' account row signs out with it when logged in). */
    fun isAuthenticated(): Boolean
    /**
     * Decides from a TokenState alone; the shown code gives no other input.
     */
    fun canAccess(state: TokenState): Boolean

    /**
     * The login module's settings: [packageName] is the app's package, which the store's purchases are sent with; the
     * keycloak endpoints lie under [ssoUrl] (the setting oneapp.sso.url points the app at another sign-in server, such as
     * the stand-in in stubs/), and the login pages come back to the app at [redirectUri].
     */
    data class LoginConfig(
        val packageName: String,
        val ssoUrl: String = System.getProperty("oneapp.sso.url")
            ?: "https://login.example.de/auth/realms/stz/protocol/openid-connect/",
        val authorizationEndpoint: String = ssoUrl + "auth",
        val tokenEndpoint: String = ssoUrl + "token",
        val endSessionEndpoint: String = ssoUrl + "logout",
        val redirectUri: String = "$packageName:/oauth2redirect",
    )
}
