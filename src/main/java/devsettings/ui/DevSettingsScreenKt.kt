/*
 * Renders a screen with two developer switches driven by the view model's state. DevSettingsScreen
 * collects the ad test mode and tracking flows inside the theme. It passes their latest values,
 * plus toggle actions bound to the view model, to the stateless DevSettingsContent.
 * DevSettingsContent lays out one switch entry per setting in a full-size column, so previews or
 * tests can feed it plain values.
 */
package devsettings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import app.consent.TORR.StZ.R
import pushsettings.DevSettingsViewModel

@Composable
fun DevSettingsScreen(viewModel: DevSettingsViewModel) {
    OneThemeWithDefaults {
        // Both flows read false until their first emission, so each switch starts off and then
        // jumps to the stored value.
        val adTestModeEnabled = viewModel.adTestModeFlow.collectAsState(initial = false).value
        val trackingEnabled = viewModel.trackingFlow.collectAsState(initial = false).value

        DevSettingsContent(
            adTestModeEnabled = adTestModeEnabled,
            trackingEnabled = trackingEnabled,
            onToggleAdTestMode = ToggleAdTestModeAction(viewModel),
            onToggleTracking = ToggleTrackingAction(viewModel),
        )
    }
}

@Composable
fun DevSettingsContent(
    adTestModeEnabled: Boolean,
    trackingEnabled: Boolean,
    onToggleAdTestMode: () -> Unit,
    onToggleTracking: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each entry takes its label from a string resource and its width from the theme's default
        // content width, centred horizontally in the column.
        DevSettingsSwitchEntry(
            textResId = R.string.settings_dev_ad_test_mode,
            modifier = Modifier.defaultContentWidth(),
            onToggled = onToggleAdTestMode,
            checked = adTestModeEnabled,
        )
        DevSettingsSwitchEntry(
            textResId = R.string.settings_dev_tracking_prod_debug,
            modifier = Modifier.defaultContentWidth(),
            onToggled = onToggleTracking,
            checked = trackingEnabled,
        )
    }
}
