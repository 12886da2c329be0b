/*
 * Wraps the Material divider, defaulting to the theme's separator3 color and 1 dp thickness so
 * callers override only what differs.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.separator3,
    thickness: Dp = 1.dp,
) {
    androidx.compose.material.Divider(modifier, color, thickness)
}
