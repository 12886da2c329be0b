/*
 * Defines a coroutine context element that exposes a mutable paused flag as a state flow. Its
 * companion Key lets code find the element with coroutineContext[Pausable].
 */
package app.pausing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

internal interface Pausable : CoroutineContext.Element {
    fun pausedFlow(): MutableStateFlow<Boolean>
    fun setPaused(paused: Boolean)

    companion object Key : CoroutineContext.Key<Pausable>
}
