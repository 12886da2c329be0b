/*
 * Exposes NotificationInboxViewModel.onEvent as a bound one-argument function, so a screen event
 * can be passed to a plain callback. Invoking it casts the stored receiver back to the view model
 * and forwards the event unchanged.
 */
package app.notificationinbox.compose

import kotlin.jvm.internal.FunctionReferenceImpl
import viewmodel.NotificationInboxViewModel
import model.NotificationInboxScreenEvents

class OnEventRef(viewModel: NotificationInboxViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        NotificationInboxViewModel::class.java,
        "onEvent",
        "onEvent(Lde/drabevik/notificationinbox/impl/ui/model/NotificationInboxScreenEvents;)V",
        0
    ),
    Function1<NotificationInboxScreenEvents, Any?> {
    override operator fun invoke(p1: NotificationInboxScreenEvents) {
        (receiver as NotificationInboxViewModel).apply { onEvent(p1) }
    }
}
