package login.navigation

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the data of a finished logout activity to the login state controller.
 */
class LogoutResultHandler(
    val callback: LoginNavigationHandler.ActivityCallbacks,
    val result: ActivityResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A result without a data intent is dropped before it reaches handleRedirectIntent.
        callback.loginStateController.handleRedirectIntent(result.data ?: return)
    }
}
