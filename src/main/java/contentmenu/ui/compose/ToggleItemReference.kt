/*
 * Flips a menu subsection between collapsed and expanded by replacing the view model's collapsed
 * ids.
 */
package contentmenu.ui.compose

import app.contentmenu.Collapsible
import app.contentmenu.ContentMenuItem
import app.contentmenu.ContentMenuViewModel

class ToggleItemReference(private val receiver: ContentMenuViewModel) : (Collapsible) -> Unit {

    override fun invoke(collapsible: Collapsible) {
        // Other Collapsible kinds are ignored.
        if (collapsible is ContentMenuItem.SubSection) {
            receiver.collapsedIds.apply {
                val subSectionId = collapsible.navigation.name
                // Present ids are removed and absent ones added: with ids {"News"}, toggling
                // "News" gives {} and toggling "Sport" gives {"News", "Sport"}.
                value = if (value.contains(subSectionId)) {
                    value - subSectionId
                } else {
                    value + subSectionId
                }
            }
        }
    }
}
