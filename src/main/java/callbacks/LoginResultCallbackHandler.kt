/*
 * Receives the Piano ID login activity result. On success it syncs the token on the callbacks'
 * scope and then reports a login to the login state controller.
 */
package callbacks

import androidx.activity.result.ActivityResultCallback
import io.piano.android.id.PianoIdAuthResult
import io.piano.android.id.PianoIdAuthSuccessResult
import kotlinx.coroutines.launch
import login.event.LoginStateEvent
import login.navigation.LoginNavigationHandler
import login.navigation.PianoTokenSyncHandler
import piano.PianoSyncTarget

/** Hands the token of a Piano ID login to the access token provider ([PianoTokenSyncHandler]), which starts the login. */
class LoginResultCallbackHandler(private val callbacks: LoginNavigationHandler.ActivityCallbacks) : ActivityResultCallback<PianoIdAuthResult?> {
    override fun onActivityResult(result: PianoIdAuthResult?) {
        // A null result, or any result that is not a success, stops here without launching
        // anything.
        val token = (result as? PianoIdAuthSuccessResult)?.token ?: return
        callbacks.scope.launch {
            PianoTokenSyncHandler(callbacks, PianoSyncTarget(token.accessToken, token.refreshToken, token.expiresInTimestamp)).invoke(this)
            // The login event is handled only after the token sync call has returned.
            callbacks.loginStateController.handleLoginEvent(LoginStateEvent.Login)
        }
    }
}
