/*
 * Holds a Piano access token and its subscription data as state flows, and stores tokens received
 * as a PianoSyncTarget.
 */
package app.login2

import kotlinx.coroutines.flow.MutableStateFlow
import piano.PianoSyncTarget
import subscription.SubscriptionParams

public interface PianoAccessTokenProvider {
    public suspend fun setAccessToken(accessToken: String?)
    public fun getAccessToken(): MutableStateFlow<String?>
    public fun getTokenData(): MutableStateFlow<SubscriptionParams?>
    public fun storeTokens(tokens: PianoSyncTarget)
}
