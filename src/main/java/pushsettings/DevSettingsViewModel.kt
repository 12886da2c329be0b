package pushsettings

import androidx.lifecycle.ViewModel
// Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": import app.auth.LoginController
import kotlinx.coroutines.flow.Flow
import tracking.TrackingModule

class DevSettingsViewModel(
    // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": val bannerAdModule: LoginController,
    val trackingModule: TrackingModule
) : ViewModel() {

    // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": val adTestModeFlow: Flow<Boolean> = bannerAdModule.loginState
    val trackingFlow: Flow<Boolean> = trackingModule.getTrackingEnabledFlow()
}
