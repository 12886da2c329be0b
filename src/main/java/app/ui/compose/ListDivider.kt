/*
 * Draws a 1dp divider in the theme's separator color, padded vertically by the theme's space5
 * value.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.OneTheme

object ListDivider {

    @Composable
    fun listDivider(
        modifier: Modifier
    ) {
        // Padding comes before background, so background0 fills only the area inside the padding,
        // leaving the vertical spacing undrawn.
        Divider(
            modifier = modifier
                .padding(vertical = OneTheme.dimensions.space5)
                .background(OneTheme.colors.background0),
            color = OneTheme.colors.separator5,
            thickness = 1.dp
        )
    }
}
