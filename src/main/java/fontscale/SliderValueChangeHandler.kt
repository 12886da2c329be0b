/*
 * Handles each slider change: stores the value locally first so the thumb and label follow,
 * forwards it, then shows the label.
 */
package fontscale

import androidx.compose.runtime.MutableState

internal class SliderValueChangeHandler(
    private val onValueChange: (Float) -> Unit,
    private val sliderValue: MutableState<Float>,
    private val isDragging: MutableState<Boolean>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        sliderValue.value = value
        onValueChange.invoke(value)
        isDragging.value = true
    }
}
