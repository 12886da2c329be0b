package login.navigation

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the data of a finished login activity to the login state controller.
 */
class LoginResultHandler(
    val callback: LoginNavigationHandler.ActivityCallbacks,
    val result: ActivityResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A result without a data intent is dropped and never reaches the controller.
        callback.loginStateController.handleLoginIntent(result.data ?: return)
    }
}
