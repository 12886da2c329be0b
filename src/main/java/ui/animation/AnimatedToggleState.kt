/*
 * Holds Compose state for an animated toggle: an Animatable progress starting at 0, a visibility
 * flag seeded from the constructor, and an expanded flag starting false.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class AnimatedToggleState(
    initialVisible: Boolean,
) {
    val progress = Animatable(0f)
    val mutatorMutex = MutatorMutex()

    val visible = mutableStateOf(initialVisible)
    /**
     * Only this class can write it; callers read it through expandedValue.
     */
    private val expanded = mutableStateOf(false)

    val progressValue: Float
        get() = progress.value

    val visibleValue: Boolean
        get() = visible.value

    val expandedValue: Boolean
        get() = expanded.value
}
