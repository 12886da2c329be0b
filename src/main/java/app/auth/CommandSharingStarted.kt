package app.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

/**
 * This is a delegating class for WhileSubscribed implementation
 * Intercepts .command to prepare the session's ads when sharing starts and to reset them
 * when the replay cache is reset.
 */
internal class CommandSharingStarted(private val session: SessionImpl) : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        // With a replay expiration of 0, stopping emits STOP_AND_RESET_REPLAY_CACHE directly, so a
        // plain STOP never reaches the else branch.
        val commandFlow: Flow<SharingCommand> =
            SharingStarted.WhileSubscribed(SessionImpl.TIMEOUT_MILLIS, 0L).command(subscriptionCount)

        return commandFlow.onEach { command ->
            when (command) {
                SharingCommand.START -> {
                    // Ads are refreshed only on the first START after a reset.
                    if (!session.adsPrepared) {
                        session.refreshAdStatuses(session.ads)
                    }
                    session.adsPrepared = true
                }
                // Clearing here makes the next START prepare ads from scratch.
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                    session.adsPrepared = false
                    session.adViews.clear()
                    session.adStatusState.value = emptyMap()
                }
                else -> {}
            }
        }
    }
}
