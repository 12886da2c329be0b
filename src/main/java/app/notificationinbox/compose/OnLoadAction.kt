/*
 * A callback that, on each call, asks the view model's navigation module to navigate to
 * RetryEvent.
 */
package app.notificationinbox.compose

import targets.RetryEvent
import viewmodel.NotificationInboxViewModel

class OnLoadAction(val viewModel: NotificationInboxViewModel) : Function0<Unit> {
    override operator fun invoke() { viewModel.navigationModule.navigate(RetryEvent) }
}
