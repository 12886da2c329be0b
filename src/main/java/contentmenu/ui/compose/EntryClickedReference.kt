/*
 * Handles a tap on a tracked menu element: it turns the element's reference into a navigation
 * target, records a click event only when one was found, then hands the result to navigation.
 */
package contentmenu.ui.compose

import app.analytics.ContentListClickedEvent
import app.consent3.Element
import app.contentmenu.ContentMenuViewModel
import targets.ReferenceToNavigation

class EntryClickedReference(private val receiver: ContentMenuViewModel) : (Element.TrackedElement) -> Unit {

    override fun invoke(element: Element.TrackedElement) {
        val navigation = element.reference?.let(ReferenceToNavigation::of)
        if (navigation != null) {
            receiver.trackingModule.track(ContentListClickedEvent(element.tracking))
        }
        receiver.navigationModule.navigate(navigation)
    }
}
