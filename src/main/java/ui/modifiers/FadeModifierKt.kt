/*
 * Optionally fades content vertically by masking it with a gradient, fully visible at the top and
 * transparent at the bottom.
 */
package ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

// An alpha below 1 forces an offscreen layer, so the DstIn gradient only masks this content
fun Modifier.fadeContent(enabled: Boolean): Modifier {
    return if (enabled) {
        this
            .graphicsLayer { alpha = 0.99f }
            .drawWithContent {
                val colors = listOf(Color.Black, Color.Transparent)
                // The content is drawn first so that the DstIn rectangle masks it. If it were
                // drawn afterwards, it would sit on top unmasked.
                drawContent()
                drawRect(
                    brush = Brush.verticalGradient(colors),
                    blendMode = BlendMode.DstIn
                )
            }
    } else {
        // When disabled, the receiver is returned unchanged and no layer is added.
        this
    }
}
