/*
 * Draws one labeled switch row whose shown state comes only from checked. A tap on the row and a
 * change of the switch both call the same onToggled callback, so the caller's state decides the
 * new value and the switch follows it on recomposition.
 */
package devsettings.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.ui.compose.OneText
import app.ui.compose.ClickBoxContainer.clickBoxContainer

@Composable
fun DevSettingsSwitchEntry(
    @StringRes textResId: Int,
    modifier: Modifier,
    onToggled: () -> Unit,
    checked: Boolean,
) {
    // The tap target's minimum height comes from the theme's dimensions, so short rows still meet
    // it.
    val minClickHeight = LocalDimensions.current.minClickHeight
    // The whole entry is clickable; the given modifier applies to the inner row.
    clickBoxContainer(
        modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = minClickHeight),
        onClick = remember(onToggled) { ClickCallbackAdapter(onToggled) },
        content = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Label colour and text style both come from the theme's menu1 values.
                OneText(
                    text = stringResource(textResId),
                    color = LocalColors.current.menu1,
                    style = LocalTypography.current.menu1,
                )
                // Wrapping onToggled in a remembered adapter keeps one listener instance for as
                // long as onToggled stays equal across recompositions.
                Switch(
                    checked = checked,
                    onCheckedChange = remember(onToggled) { SwitchChangeAdapter(onToggled) },
                )
            }
        },
    )
}
