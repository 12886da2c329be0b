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
import app.ui.compose.ClickBoxContainer
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import pushsettings.SettingsItem

@Composable
fun SettingsSimpleEntry(
    item: SettingsItem.SettingsRow.SimpleRow,
    onEntryClicked: (SettingsItem, String) -> Any,
    modifier: Modifier,
) {
    val entry = item.entry
    val icon = entry.icon?.let { painterResource(it) }
    val title = stringResource(entry.title)
    ClickBoxContainer(Modifier.fillMaxWidth(), { onEntryClicked(item, title) }) {
        Row(
            modifier = Modifier.padding(vertical = OneTheme.dimens.spacingSmall).then(modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional; without it the title starts at the row edge.
            if (icon != null) {
                OneIcon(
                    icon,
                    title,
                    Modifier.size(OneTheme.dimens.iconSize),
                    tint = OneTheme.colors.textPrimary,
                )
                Spacer(Modifier.width(OneTheme.dimens.spacingMedium))
            }
            OneText(title, OneTheme.colors.textPrimary, OneTheme.typography.body, maxLines = 1)
        }
    }
}
