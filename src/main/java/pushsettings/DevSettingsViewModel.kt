/*
 * Exposes the login controller's loginState as adTestModeFlow and the tracking module's enabled
 * flow, which the toggle routines read and invert.
 */
package pushsettings

import androidx.lifecycle.ViewModel
import app.auth.LoginController
import kotlinx.coroutines.flow.Flow
import tracking.TrackingModule

class DevSettingsViewModel(
    val bannerAdModule: LoginController,
    val trackingModule: TrackingModule
) : ViewModel() {

    val adTestModeFlow: Flow<Boolean> = bannerAdModule.loginState
    val trackingFlow: Flow<Boolean> = trackingModule.getTrackingEnabledFlow()
}
