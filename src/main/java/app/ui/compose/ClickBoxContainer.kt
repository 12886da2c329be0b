/*
 * Wraps composable content in a centered, clickable box that is at least as tall as the theme's
 * minimum click height.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.OneTheme

object ClickBoxContainer {

    @Composable
    fun clickBoxContainer(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The caller's modifier is applied first, then the minimum height, then clickable, so the
        // click target covers the whole enlarged box rather than just the content.
        Box(
            modifier = modifier
                .defaultMinSize(minHeight = OneTheme.dimensions.minClickHeight)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
