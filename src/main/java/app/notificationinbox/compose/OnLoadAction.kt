package app.notificationinbox.compose

import navigation.RetryEvent
import kotlin.jvm.functions.Function0
import viewmodel.NotificationInboxViewModel

class OnLoadAction(val viewModel: NotificationInboxViewModel) : Function0<Unit> {
    override operator fun invoke() = viewModel.eventState.send(RetryEvent)
}
