/*
 * A callback that calls the view model's navigation module handleBack on each call.
 */
package app.notificationinbox.compose

import viewmodel.NotificationInboxViewModel

class ReloadAction(val viewModel: NotificationInboxViewModel) : Function0<Unit> {
    override operator fun invoke() { viewModel.navigationModule.handleBack() }
}
