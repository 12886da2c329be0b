/*
 * Wraps a NotificationInboxViewModel as a bound one-argument function, so an article click can be
 * handed around as a callback. Invoking it casts the stored receiver back to the view model,
 * records a click event through its tracking module, then navigates to the given reference.
 */
package app.notificationinbox.compose

import targets.ReferenceToNavigation
import app.analytics.NotificationInboxArticleClickedEvent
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
    Function1<Reference?, Any?> {
    override operator fun invoke(p1: Reference?) {
        (receiver as NotificationInboxViewModel).apply {
            trackingModule.track(NotificationInboxArticleClickedEvent)
            // A null reference still records the click but triggers no navigation.
            p1?.let {
                navigationModule.navigate(ReferenceToNavigation.of(it))
            }
        }
    }
}
