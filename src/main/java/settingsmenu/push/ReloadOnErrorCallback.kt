/*
 * Reload callback: each call asks the view model's push module to refresh the push config.
 */
package settingsmenu.push

import pushsettings.PushNotificationsViewModel

class ReloadOnErrorCallback(private val viewModel: PushNotificationsViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.pushModule.refreshPushConfig()
    }
}
