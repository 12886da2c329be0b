package login.navigation

import kotlinx.coroutines.CoroutineScope
import piano.PianoSyncTarget

/**
 * Hands the token of a Piano ID login to the access token provider.
 */
class PianoTokenSyncHandler(
    val callback: LoginNavigationHandler.ActivityCallbacks,
    val token: PianoSyncTarget,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The access token is set first, then the full token set is stored.
        callback.pianoAccessTokenProvider.setAccessToken(token.accessToken)
        callback.pianoAccessTokenProvider.storeTokens(token)
    }
}
