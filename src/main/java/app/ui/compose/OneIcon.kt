/*
 * Draws a tinted Icon from a painter, adding IntrinsicSizeModifier built from that same painter
 * unless applyIntrinsicSize is false. The tint defaults to the ambient content color with the
 * ambient content alpha applied.
 */
package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ui.modifiers.IntrinsicSizeModifier

@Composable
fun OneIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    applyIntrinsicSize: Boolean = true,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    val finalModifier = if (applyIntrinsicSize) {
        // Wrapped in composed so the modifier is created during composition for each element it is
        // applied to.
        modifier.composed { IntrinsicSizeModifier(painter = painter)(this, currentComposer, 0) }
    } else {
        // Without it, the caller's modifier passes through unchanged.
        modifier
    }
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = finalModifier,
        tint = tint
    )
}
