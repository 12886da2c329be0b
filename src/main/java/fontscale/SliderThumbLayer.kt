/*
 * Shifts the thumb horizontally from the slider value: with trackWidth 290, thumbSize 10 and value
 * 3, 0.5 × 270 − 145 + 10 = 0.
 */
package fontscale

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class SliderThumbLayer(
    private val trackWidth: Float,
    private val thumbSize: Float,
    private val widthFraction: MutableState<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationX =
            widthFraction.value / 6 * (trackWidth - 2 * thumbSize) -
                trackWidth / 2 + thumbSize
    }
}
