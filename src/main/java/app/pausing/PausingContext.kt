/*
 * Suspends the caller while the Pausable in its coroutine context is paused.
 */
package app.pausing

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.first

internal suspend fun awaitUnpausing() {
    // Without a Pausable element in the context, the call returns at once.
    val pausing = coroutineContext[Pausable] ?: return
    val paused = pausing.pausedFlow()
    // first checks the current value too, so a flag that is already unpaused resumes the caller
    // immediately.
    paused.first { !it }
}
