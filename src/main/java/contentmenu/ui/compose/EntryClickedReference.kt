package contentmenu.ui.compose

import app.analytics.ContentListClickedEvent
import app.core.config.entities.Navigation
import app.contentmenu.ContentMenuViewModel
import app.navigation.toTarget

class EntryClickedReference(private val receiver: ContentMenuViewModel) : (Navigation.Entry) -> Unit {

    override fun invoke(element: Navigation.Entry) {
        val navigation = element.reference?.toTarget()
        if (navigation != null) {
            receiver.trackingModule.track(ContentListClickedEvent(element.tracking))
        }
        receiver.navigationModule.navigate(navigation)
    }
}
