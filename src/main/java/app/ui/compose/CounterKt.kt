/*
 * Renders a count as two adjacent texts, the current value and then " / max", each with its own
 * theme color and typography.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalColors
import app.theme.LocalTypography

@Composable
fun Counter(
    current: Int,
    max: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    currentColor: Color = LocalColors.current.counter1,
    totalColor: Color = LocalColors.current.counter2,
) {
    Row(
        modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Both texts align by baseline, so their differing font sizes still share one baseline;
        // current 3 and max 10 show as "3 / 10".
        OneText(
            text = current.toString(),
            color = currentColor,
            style = LocalTypography.current.counter1,
            modifier = Modifier.alignByBaseline()
        )
        // The space before the slash belongs to this text, so it takes totalColor.
        OneText(
            " / $max",
            color = totalColor,
            style = LocalTypography.current.counter2,
            modifier = Modifier.alignByBaseline()
        )
    }
}
