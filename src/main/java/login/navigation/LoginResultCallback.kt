package login.navigation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.launch

/** Hands the result of the keycloak login page to the login state controller ([LoginResultHandler]). */
class LoginResultCallback(private val callbacks: LoginNavigationHandler.ActivityCallbacks) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        callbacks.scope.launch { LoginResultHandler(callbacks, result).invoke(this) }
    }
}

/** Hands the result of the keycloak logout page to the login state controller ([LogoutResultHandler]). */
class LogoutResultCallback(private val callbacks: LoginNavigationHandler.ActivityCallbacks) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        callbacks.scope.launch { LogoutResultHandler(callbacks, result).invoke(this) }
    }
}
