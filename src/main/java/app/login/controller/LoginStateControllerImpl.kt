/*
 * Holds the login state as a StateFlow and updates it from the OpenID login and logout answers. It
 * starts as Login, and LoginStateUpdater runs on its own scope at construction. A login answer is
 * written into the kept AuthState and its code is exchanged for tokens, with a client secret when
 * the config flow has one. The state is then saved again and the access token is handed on. A
 * logout answer clears the kept state and both token providers. handleLoginEvent can set any event
 * directly.
 */
package app.login.controller

import android.content.Intent
import app.login2.AccessTokenProvider
import app.login2.PianoAccessTokenProvider
import app.login2.TokenFlowSource
import app.model.TokenState
import app.pausing.ScopeWithDispatchers
import auth.state.AuthStateProvider
import auth.state.LoginErrorDialogHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.SubscriptionRepository
import login.event.LoginStateEvent
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse
import news.repository.ArticleRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The login events: restored at the start from the kept login ([LoginStateUpdater]), then those of the login and
 * logout pages and of the subscription refreshes.
 */
class LoginStateControllerImpl(
    private val authService: AuthorizationService,
    internal val authStateManager: AuthStateProvider,
    private val accessTokenProvider: AccessTokenProvider,
    private val pianoAccessTokenProvider: PianoAccessTokenProvider,
    internal val localSubscriptionDataSource: SubscriptionRepository,
    internal val loginTypeProvider: TokenFlowSource,
    configModule: ArticleRepository,
    private val loginErrorDialogHandler: LoginErrorDialogHandler,
) : LoginResultHandler {

    private val scope = ScopeWithDispatchers()

    internal val stateScope = MutableStateFlow<LoginStateEvent>(LoginStateEvent.Login)

    /**
     * Starts eagerly with null, so the client secret is present only once the config flow has
     * emitted; before that the exchange goes without a secret.
     */
    private val credentials = configModule.observeArticleAction().stateIn(scope, SharingStarted.Eagerly, null)

    init {
        scope.launch {
            LoginStateUpdater(this@LoginStateControllerImpl).run()
        }
    }

    override fun getLoginStateFlow(): StateFlow<LoginStateEvent> = stateScope

    override suspend fun handleLoginEvent(event: LoginStateEvent) {
        stateScope.value = event
    }

    /**
     * The answer of the login page: its authorization code is exchanged for the login's tokens, which are kept;
     * the access token then starts the refresh of the subscription.
     */
    override suspend fun handleLoginIntent(intent: Intent) {
        val response = AuthorizationResponse.fromIntent(intent)
        val exception = AuthorizationException.fromIntent(intent)
        val authState = authStateManager.loadAuthState()
        // The answer is stored even when it carries an error, so the saved state matches the
        // page's outcome before any early return.
        authState.update(response, exception)
        authStateManager.updateAuthState(authState)
        if (response == null) {
            loginErrorDialogHandler.populateError(TokenState.LoginError)
            return
        }

        val clientSecret = credentials.value?.clientSecret
        // Suspends until the token callback fires; the callback also records the token answer or
        // its error in authState.
        val tokenResponse = suspendCoroutine<TokenResponse?> { continuation ->
            val callback = AuthorizationService.TokenResponseCallback { tokenResponse, tokenException ->
                authState.update(tokenResponse, tokenException)
                continuation.resume(tokenResponse)
            }
            // A null or empty secret sends the request without client authentication; otherwise
            // the secret is sent with HTTP Basic authentication.
            if (clientSecret.isNullOrEmpty()) {
                authService.performTokenRequest(response.createTokenExchangeRequest(), callback)
            } else {
                authService.performTokenRequest(response.createTokenExchangeRequest(), ClientSecretBasic(clientSecret), callback)
            }
        }
        // Saved again after the exchange, so the kept state holds the tokens or the exchange
        // error.
        authStateManager.updateAuthState(authState)

        val accessToken = tokenResponse?.accessToken
        // No token answer, or one without an access token, shows the login error and leaves the
        // state as it was.
        if (accessToken == null) {
            loginErrorDialogHandler.populateError(TokenState.LoginError)
            return
        }
        accessTokenProvider.setAccessToken(accessToken)
        stateScope.value = LoginStateEvent.Login
    }

    /** The answer of the logout page: unless it failed, the login's tokens are dropped and the user is logged out. */
    override suspend fun handleRedirectIntent(intent: Intent) {
        // A failed logout keeps the tokens and the state as they are.
        if (AuthorizationException.fromIntent(intent) != null) return
        authStateManager.updateAuthState(null)
        accessTokenProvider.setAccessToken(null)
        pianoAccessTokenProvider.setAccessToken(null)
        stateScope.value = LoginStateEvent.LogoutState
    }
}
