/*
 * Draws one push-channel settings row: the title, an optional description and a switch whose look
 * comes only from the item's load state. A tap anywhere in the full-width box sends the whole item
 * to onClick. The switch has no handler of its own, so a new state can reach the row only through
 * a new item passed in by the caller.
 */
package settingsmenu.push

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pushsettings.ChannelUiState
import pushsettings.ChannelUiState.ChannelContent.ChannelLoadState
import app.theme.OneTheme
import app.ui.compose.OneText
import app.theme.defaultContentWidth

@Composable
internal fun PushChannelItem(
    item: ChannelUiState.ChannelContent,
    onClick: (ChannelUiState.ChannelContent) -> Unit,
    modifier: Modifier = Modifier
) {
    val channel = item.channel
    val description = channel.description
    val loadState = item.loadState

    // The outer box spans the full width and keeps at least the theme's minimum click height, so
    // the tap target covers the whole row. It centres the narrower content row inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = OneTheme.dimensions.minClickHeight)
            .clickable {
                onClick(item)
            },
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier is chained after the content width and padding, so it changes only
        // the inner row. It does not change the clickable box.
        Row(
            modifier = Modifier
                .defaultContentWidth()
                .padding(vertical = OneTheme.dimensions.space3)
                .then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column whatever width the spacer and switch leave over. Long
            // text then wraps and the switch stays at the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OneText(channel.title, OneTheme.colors.menu1, OneTheme.typography.menu1)
                // The gap and second line appear only when there is a description, so a row with
                // just a title has no empty space under it.
                if (description != null) {
                    Spacer(modifier = Modifier.height(OneTheme.dimensions.space3))
                    OneText(description, OneTheme.colors.copy2, OneTheme.typography.copy2)
                }

            }
            Spacer(modifier = Modifier.width(OneTheme.dimensions.space5))
            // The switch shows as checked only while the state is Unloaded. It is disabled only
            // for Finished.Succeeded, and every other state keeps it enabled. With onCheckedChange
            // null the switch handles no taps itself; taps go to the box's clickable instead.
            Switch(
                checked = loadState is ChannelLoadState.Unloaded,
                onCheckedChange = null,
                enabled = loadState !is ChannelLoadState.Finished.Succeeded,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = OneTheme.colors.brand1,
                    checkedTrackColor = OneTheme.colors.brand2,
                    uncheckedThumbColor = OneTheme.colors.brand1,
                ),
            )
        }
    }
}
