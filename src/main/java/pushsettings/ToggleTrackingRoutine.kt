/*
 * Reads the current value of trackingFlow with first(), then passes its negation to
 * setTrackingEnabled on the same tracking module.
 */
package pushsettings

import kotlinx.coroutines.flow.first

class ToggleTrackingRoutine (
    private val viewModel: DevSettingsViewModel
) {
    suspend fun run() {
        val trackingTestModeActivator = viewModel.trackingModule
        val isActivated = viewModel.trackingFlow.first()
        val enabled = isActivated.not()
        trackingTestModeActivator.setTrackingEnabled(enabled)
    }
}
