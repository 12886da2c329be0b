/*
 * Sharing strategy that emits START once the flow has subscribers. When the count reaches zero, it
 * waits 5000 ms and then pauses the context's Pausable instead of emitting STOP.
 */
package app.ui.extensions

import app.pausing.Pausable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.coroutineContext

object SubscriptionCountStarted: SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        subscriptionCount.transformLatest { count ->
            if (count <= ZERO) {
                // transformLatest cancels this delay if a subscriber arrives within the timeout,
                // so the pause is skipped.
                delay(TIMEOUT_MILLIS)
                // Throws when the context has no Pausable, so this strategy needs the context
                // built by stateInScope.
                coroutineContext[Pausable.Key]?.setPaused(true) ?: error("CoroutinePausing was not configured in this CoroutineContext")
                }
            else {
                // distinctUntilChanged drops repeated STARTs, for example when the count moves
                // from 1 to 2.
                emit(SharingCommand.START)
                coroutineContext[Pausable.Key]?.setPaused(false)
            }
        }.distinctUntilChanged()
}
