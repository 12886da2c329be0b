/*
 * Ends a drag by clearing the flag that keeps the size label visible.
 */
package fontscale

import androidx.compose.runtime.MutableState

internal class SliderDragEndHandler(
    private val isDragging: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDragging.value = false
    }
}
