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
        // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": val adTestModeEnabled = viewModel.adTestModeFlow.collectAsState(initial = false).value
        val trackingEnabled = viewModel.trackingFlow.collectAsState(initial = false).value

        DevSettingsContent(
            // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": adTestModeEnabled = adTestModeEnabled,
            trackingEnabled = trackingEnabled,
            // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": onToggleAdTestMode = ToggleAdTestModeAction(viewModel),
            onToggleTracking = ToggleTrackingAction(viewModel),
        )
    }
}

@Composable
fun DevSettingsContent(
    // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": adTestModeEnabled: Boolean,
    trackingEnabled: Boolean,
    // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": onToggleAdTestMode: () -> Unit,
    onToggleTracking: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles":
        // DevSettingsSwitchEntry(
        //     textResId = R.string.settings_dev_ad_test_mode,
        //     modifier = Modifier.defaultContentWidth(),
        //     onToggled = onToggleAdTestMode,
        //     checked = adTestModeEnabled,
        // )
        DevSettingsSwitchEntry(
            textResId = R.string.settings_dev_tracking_prod_debug,
            modifier = Modifier.defaultContentWidth(),
            onToggled = onToggleTracking,
            checked = trackingEnabled,
        )
    }
}
