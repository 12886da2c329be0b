package login.navigation

import kotlinx.coroutines.CoroutineScope
import uk.h_2

/**
 * Hands the token of a Piano ID login to the access token provider.
 */
class PianoTokenSyncHandler(
    val callback: LoginNavigationHandler.ActivityCallbacks,
    val token: h_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.pianoAccessTokenProvider.setAccessToken(token.a)
        callback.pianoAccessTokenProvider.storeTokens(token)
    }
}
