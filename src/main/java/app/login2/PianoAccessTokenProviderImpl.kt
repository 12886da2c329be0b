/*
 * Holds a Piano access token and its subscription data in two in-memory state flows.
 */
package app.login2

import kotlinx.coroutines.flow.MutableStateFlow
import piano.PianoSyncTarget
import subscription.SubscriptionParams

/**
 * Implementation of the PianoAccessTokenProvider class
 */
public class PianoAccessTokenProviderImpl : PianoAccessTokenProvider {
    private val accessToken = MutableStateFlow<String?>(null)
    private val tokenData = MutableStateFlow<SubscriptionParams?>(null)

    override suspend fun setAccessToken(accessToken: String?) {
        this.accessToken.value = accessToken
        // Only a null token clears tokenData.
        if (accessToken == null) tokenData.value = null
    }

    override fun getAccessToken(): MutableStateFlow<String?> = accessToken

    override fun getTokenData(): MutableStateFlow<SubscriptionParams?> = tokenData

    /**
     * Replaces tokenData from the sync target but leaves the accessToken flow unchanged, so the
     * two flows can disagree until setAccessToken is called.
     */
    override fun storeTokens(tokens: PianoSyncTarget) {
        tokenData.value = SubscriptionParams(
                tokens.accessToken,
                accessTokenExpirationDate = tokens.expiration,
                refreshToken = tokens.refreshToken
        )
    }
}
