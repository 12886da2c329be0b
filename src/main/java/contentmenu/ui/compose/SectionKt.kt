/*
 * Renders a heading that cannot be tapped: the section name sits above a 1 dp divider in the same
 * menu2 color, stacked from the top-left in a column.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.ui.compose.OneText

@Composable
fun Section(name: String) {
    // The minimum height keeps the heading at least minClickHeight tall even when the text is
    // shorter. The top padding (space5) is larger than the bottom padding (space2), so there is
    // more room above the heading than below it.
    Column(
        modifier = Modifier
                .defaultMinSize(minHeight = OneTheme.dimensions.minClickHeight)
                .defaultContentWidth()
            .padding(
                top = OneTheme.dimensions.space5,
                bottom = OneTheme.dimensions.space2,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This vertical padding of space2 adds to the column's own padding rather than replacing
        // it.
        OneText(
            text = name,
            color = OneTheme.colors.menu2,
            style = OneTheme.typography.menu3,
            modifier = Modifier
                .padding(vertical = OneTheme.dimensions.space2)
        )

        // A Material Divider fills the available width, so the line spans the column's content
        // width under the text.
        Divider(
            color = OneTheme.colors.menu2,
            thickness = 1.dp
        )
    }
}
