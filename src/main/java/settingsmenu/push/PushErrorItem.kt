/*
 * Draws a full-width clickable row for a channel-only state. The row holds an info icon, the
 * channel-deactivated message and a forward arrow, all tinted note1. A click anywhere in the box
 * hands the same item back through onClick.
 */
package settingsmenu.push

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import pushsettings.ChannelUiState

@Composable
fun PushErrorItem(
    item: ChannelUiState.ChannelOnlyState,
    onClick: (ChannelUiState) -> Unit,
    modifier: Modifier = Modifier
) {

    // The Box takes the click across the full width and centres the Row. The caller's modifier
    // goes on the Row, so it limits only the content width and not the clickable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is chained after the bottom padding with then, so the padding is
        // applied first.
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(bottom = OneTheme.dimensions.space3)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically

        ) {
            OneIcon(
                painterResource(id = R.drawable.settings_ic_info),
                null,
                tint = OneTheme.colors.note1
            )
            Spacer(Modifier.width(OneTheme.dimensions.space5))
            // weight(1f) gives the text all the width the icons and spacers leave, which pushes
            // the arrow to the row's end.
            OneText(
                text = stringResource(id = R.string.settings_push_notifications_channel_deactivated),
                color = OneTheme.colors.note1,
                style = OneTheme.typography.headline5,
                modifier = Modifier.weight(1f)
            )
            // The space6 gap before the arrow and the space3 gap after it keep the arrow off the
            // text and off the edge.
            Spacer(Modifier.width(OneTheme.dimensions.space6))
            OneIcon(
                painterResource(id = R.drawable.shared_ic_arrow_forward),
                null,
                tint = OneTheme.colors.note1
            )
            Spacer(Modifier.width(OneTheme.dimensions.space3))
        }
    }
}
