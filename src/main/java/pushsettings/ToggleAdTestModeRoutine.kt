/*
 * Reads the current value of adTestModeFlow with first(), then passes its negation to
 * setLoginEnabled on bannerAdModule.
 */
package pushsettings

import kotlinx.coroutines.flow.first

class ToggleAdTestModeRoutine (
    private val viewModel: DevSettingsViewModel
) {
    suspend fun run() {
        val bannerAdTestModeActivator = viewModel.bannerAdModule
        val isActivated = viewModel.adTestModeFlow.first()
        val enabled = isActivated.not()
        bannerAdTestModeActivator.setLoginEnabled(enabled)
    }
}
