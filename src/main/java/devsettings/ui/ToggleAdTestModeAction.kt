/*
 * Launches ToggleAdTestModeRoutine in the view model's coroutine scope on each invocation, so the
 * toggle runs without blocking the click.
 */
package devsettings.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pushsettings.DevSettingsViewModel
import pushsettings.ToggleAdTestModeRoutine

class ToggleAdTestModeAction(
    private val viewModel: DevSettingsViewModel,
) : () -> Unit {

    override fun invoke() {
        with(viewModel) { viewModelScope.launch { ToggleAdTestModeRoutine(viewModel).run() } }
    }
}
