package app.notificationinbox.compose

import kotlin.jvm.functions.Function0
import viewmodel.NotificationInboxViewModel

class ReloadAction(val viewModel: NotificationInboxViewModel) : Function0<Unit> {
    override operator fun invoke() = viewModel.eventState.reload()
}
