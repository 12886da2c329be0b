/*
 * Composable row layout that separates its children by one fixed gap.
 */
package app.ui.surface

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Lays out [content] in a row, [paddingSize] apart. */
@Composable
fun SurfaceContainer(modifier: Modifier = Modifier, paddingSize: Dp, content: @Composable () -> Unit) {
    // spacedBy puts the gap only between neighbouring children, with none before the first or
    // after the last.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(paddingSize)) { content() }
}
