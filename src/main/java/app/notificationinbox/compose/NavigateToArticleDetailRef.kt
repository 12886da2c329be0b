package app.notificationinbox.compose

import navigation.asReferenceToNavigation
import app.analytics.NotificationInboxArticleClickedEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.Reference
import viewmodel.NotificationInboxViewModel

class NavigateToArticleDetailRef(viewModel: NotificationInboxViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        NotificationInboxViewModel::class.java,
        "navigateToArticleDetail",
        "navigateToArticleDetail(Lde/fenvatec/oneapp/core/shared/domain/entity/Reference;)V",
        0
    ),
    Function1<Reference?, Unit> {
    override operator fun invoke(p1: Reference?) {
        (receiver as NotificationInboxViewModel).apply {
            sessionTrigger.trigger(NotificationInboxArticleClickedEvent)
            p1?.let {
                eventState.send(it.asReferenceToNavigation())
            }
        }
    }
}
