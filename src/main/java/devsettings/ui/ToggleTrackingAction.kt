/*
 * Launches ToggleTrackingRoutine in the view model's scope on each invocation, so the work is
 * cancelled when the view model is cleared.
 */
package devsettings.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pushsettings.DevSettingsViewModel
import pushsettings.ToggleTrackingRoutine

class ToggleTrackingAction(
    private val viewModel: DevSettingsViewModel,
) : () -> Unit {

    override fun invoke() {
        with(viewModel) { viewModelScope.launch { ToggleTrackingRoutine(viewModel).run() } }
    }
}
