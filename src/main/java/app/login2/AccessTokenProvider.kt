package app.login2

import kotlinx.coroutines.flow.MutableStateFlow
import subscription.SubscriptionParams

/**
 * Refreshes the access token, and provides data relating to the current subscription.
 */
interface AccessTokenProvider {
    /**
     * Stores the access token. Calling this method exposes it publicly as a state.
     * Clearing the token also clears the token data.
     */
    suspend fun setAccessToken(accessToken: String?)

    /**
     * State of the current accessToken
     */
    fun getAccessToken(): MutableStateFlow<String?>

    /**
     * This is a holder for data entries relating to Subscriptions.
     */
    fun getTokenData(): MutableStateFlow<SubscriptionParams?>

    /**
     * Manages refreshing of the token, a suspending implementation of
     * [net.openid.appauth.AuthState.performActionWithFreshTokens]
     */
    suspend fun refreshAccessToken(): String?
}
