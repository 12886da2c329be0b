/*
 * Draws a painter as an untinted Image, always adding IntrinsicSizeModifier built from that
 * painter. Unlike OneIcon, it has no switch to turn that modifier off and no tint.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import ui.modifiers.IntrinsicSizeModifier

@Composable
fun OneIconImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    val finalModifier = modifier.composed { IntrinsicSizeModifier(painter = painter)(this, currentComposer, 0) }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = finalModifier
    )
}
