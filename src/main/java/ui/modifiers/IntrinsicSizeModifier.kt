/*
 * Sizes a modifier to the painter's intrinsic pixel size, converted to dp and multiplied by the
 * scale factor. The composition locals are read through the composer that is passed in.
 */
package ui.modifiers

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalScaleFactor

class IntrinsicSizeModifier(val painter: Painter): (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Every path must reach endReplaceableGroup below to keep the composer's groups balanced.
        composer.startReplaceableGroup(-1470315539)
        var result = modifier
        // When the painter reports Size.Unspecified, the incoming modifier is returned as is.
        if (painter.intrinsicSize != Size.Unspecified) {
            val intrinsicSize = painter.intrinsicSize
            val factor = composer.consume(LocalScaleFactor)
            val density = composer.consume(LocalDensity).density
            // Pixels divided by density give dp. For example, a 96 px width with scaled 1.5 and
            // density 2.0 gives 96 * 1.5 / 2 = 72 dp.
            result = result.size(
                (intrinsicSize.width * factor.scaled / density).dp,
                (intrinsicSize.height * factor.scaled / density).dp
            )
        }
        composer.endReplaceableGroup()
        return result
    }
}
