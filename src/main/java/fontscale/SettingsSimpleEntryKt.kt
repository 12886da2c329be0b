/*
 * Draws one tappable settings row with an optional icon and a title resolved from string
 * resources. The click target spans the full width, and tapping passes both the item and the shown
 * title to the callback.
 */
package fontscale

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme
import app.ui.compose.ClickBoxContainer.clickBoxContainer as ClickBoxContainer
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import pushsettings.SettingsItem

@Composable
fun SettingsSimpleEntry(
    item: SettingsItem.SettingsRow.Simple,
    onEntryClicked: (SettingsItem, String) -> Any,
    modifier: Modifier,
) {
    val entry = item.type
    // painterResource runs only when iconRes is set, so rows without an icon load no drawable.
    val icon = entry.iconRes?.let { painterResource(it) }
    val title = stringResource(entry.titleRes)
    // The callback gets the same resolved text the row shows, and its return value is ignored.
    ClickBoxContainer(Modifier.fillMaxWidth(), { onEntryClicked(item, title) }) {
        // The row's own vertical padding comes first, and the caller's modifier is chained after
        // it.
        Row(
            modifier = Modifier.padding(vertical = OneTheme.dimensions.space2).then(modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional; without it the title starts at the row edge.
            if (icon != null) {
                // The title doubles as the icon's content description.
                OneIcon(
                    icon,
                    title,
                    Modifier.size(OneTheme.dimensions.space6),
                    tint = OneTheme.colors.menu1,
                )
                Spacer(Modifier.width(OneTheme.dimensions.space4))
            }
            // The title is capped at one line.
            OneText(title, OneTheme.colors.menu1, OneTheme.typography.menu1, maxLines = 1)
        }
    }
}
