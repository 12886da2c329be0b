/*
 * Enlarges a layout to at least the platform's minimum touch target size and centers the content
 * in the extra space. The measure block is built once per target size and kept as the composer's
 * remembered value. It is then passed to Modifier.layout.
 */
package ui.modifiers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlin.math.max

object MinTouchTargetModifier: (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This outer group closes last, after the layout modifier is built, and the inner group
        // below must close before it.
        composer.startReplaceableGroup(-1533196271)
        val minTouchSize = composer.consume(LocalViewConfiguration).minimumTouchTargetSize
        // Remembered per touch target size, so the measure block is only rebuilt when the size changes
        composer.startReplaceableGroup(1157296644)
        // True when minTouchSize differs from the value recorded for this slot in the previous
        // composition.
        val sizeChanged = composer.changed(minTouchSize)
        var measureBlock = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on the first composition.
        if (sizeChanged || measureBlock == Composer.Empty) {
            // This block only ever grows the layout. A child larger than the minimum keeps its own
            // size and gets a zero offset.
            val newMeasureBlock: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                val width = max(placeable.width, minTouchSize.width.roundToPx())
                val height = max(placeable.height, minTouchSize.height.roundToPx())

                layout(width, height) {
                    // Splits the extra space evenly. For example, a 144 px width around a 95 px
                    // child gives 49 / 2f = 24.5, which roundToInt turns into 25.
                    val xOffset = ((width - placeable.width) / 2f).roundToInt()

                    val yOffset = ((height - placeable.height) / 2f).roundToInt()

                    placeable.place(xOffset, yOffset)
                }
            }
            measureBlock = newMeasureBlock
            // Stores the block so that later compositions with an unchanged size reuse it.
            composer.updateRememberedValue(measureBlock)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val result = modifier.layout(measureBlock as MeasureScope.(Measurable, Constraints) -> MeasureResult)
        composer.endReplaceableGroup()
        return result
    }
}

/** At least the platform's minimum touch target size, the content centered in it. */
fun Modifier.minTouchTargetSize(): Modifier = composed { MinTouchTargetModifier(this, currentComposer, 0) }
