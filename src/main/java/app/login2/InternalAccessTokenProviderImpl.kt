/*
 * Keeps the current access token and its subscription data in two in-memory state flows. It also
 * refreshes tokens by wrapping AppAuth's callback-based performActionWithFreshTokens in a
 * suspending call. When the callback runs, both flows are updated before the caller resumes with
 * the token.
 */
package app.login2

import android.util.Log
import auth.state.AuthStateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import subscription.SubscriptionParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Internal implementation of [AccessTokenProvider]
 */
public class InternalAccessTokenProviderImpl(
        private val authService: AuthorizationService,
        private val authStateManager: AuthStateProvider
) : AccessTokenProvider {
    private val accessToken = MutableStateFlow<String?>(null)
    private val tokenData = MutableStateFlow<SubscriptionParams?>(null)

    override suspend fun setAccessToken(accessToken: String?) {
        this.accessToken.value = accessToken
        // Clearing the token also clears tokenData. A non-null token leaves tokenData as it was.
        if (accessToken == null) tokenData.value = null
    }

    override fun getAccessToken(): MutableStateFlow<String?> = accessToken

    override fun getTokenData(): MutableStateFlow<SubscriptionParams?> = tokenData

    /**
     * A failure passed in as ex is only logged. Whatever token the callback supplies, null
     * included, is still published and returned.
     */
    override suspend fun refreshAccessToken(): String? = suspendCoroutine { cont ->
        val authState = authStateManager.loadAuthState()
        val action: AuthState.AuthStateAction = object : AuthState.AuthStateAction {
            override fun execute(accessToken: String?, idToken: String?, ex: AuthorizationException?) {
                if (ex != null) {
                    Log.e(InternalAccessTokenProviderImpl::class.simpleName, "Exception during refresh token", ex)
                }
                Log.d(InternalAccessTokenProviderImpl::class.simpleName, Exception().stackTrace.first().methodName)

                val current = authStateManager.getCurrent()
                // Built from authStateManager.getCurrent(), not from the state loaded above. The
                // value is null when that state holds no access token.
                tokenData.value = current.accessToken?.let {
                    SubscriptionParams(it, current.refreshToken, current.accessTokenExpirationTime)
                }
                this@InternalAccessTokenProviderImpl.accessToken.value = accessToken

                cont.resume(accessToken)
            }
        }
        authState.performActionWithFreshTokens(
                authService,
                action
        )
    }
}
