/*
 * Renders one full-width tappable menu row that shows a section name in the menu1 style and
 * forwards taps to onEntryClicked.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText
import app.ui.compose.ClickBoxContainer.clickBoxContainer

@Composable
fun SectionEntry(name: String, onEntryClicked: () -> Unit) {
    // The container is given the full width, so the whole row takes taps, while the text inside is
    // held to the default content width.
    clickBoxContainer(
        modifier = Modifier.fillMaxWidth(),
        onClick = onEntryClicked
    ) {
        OneText(
            text = name,
            color = OneTheme.colors.menu1,
            style = OneTheme.typography.menu1,
            modifier = Modifier.defaultContentWidth()
                .padding(vertical = OneTheme.dimensions.space2),
        )
    }
}
