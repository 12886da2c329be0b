/*
 * Reads the login state once from the session's first emission and acts on it; any state other
 * than logged in or logged out emits ThirdKind to the settings screen.
 */
package pushsettings

import kotlinx.coroutines.flow.first
import login.event.LoginStateEvent
import app.settings.menu.SettingsScreenKind

class AccountClickedCoroutine(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        val state = viewModel.loginModule.subscriptionStateFlow.first().loginEvent
        when (state) {
            is LoginStateEvent.LoggedIn -> {
                viewModel.loginModule.isAuthenticated()
            }
            is LoginStateEvent.LogoutState -> {
                // The redirect handling runs before the guest check.
                viewModel.handleLoginRedirect()
                viewModel.loginModule.isGuest()
            }
            else -> {
                viewModel.events.emit(SettingsScreenKind.ThirdKind)
            }
        }
    }
}
