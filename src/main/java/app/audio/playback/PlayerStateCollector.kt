/*
 * Bridges player listener callbacks into a channel of player states. collect waits for the active
 * player through dispatchWhenActive, attaches the listener, and sends one state chosen from the
 * player's current playWhenReady. It then suspends in awaitClose until the channel closes, and
 * then detaches the listener. On playback end, the listener also stops the owner and resets its
 * position to zero.
 */
package app.audio.playback

import app.podcast.PlayerControls
import app.podcast.PlayerControls.PlayerState
import com.google.android.exoplayer2.Player
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose

internal class PlayerStateCollector(
    private val owner: OneAudioPlayback
) {
    private class PlayerEventListener(
        private val channel: SendChannel<PlayerControls.PlayerState>,
        private val owner: OneAudioPlayback
    ) : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // 4: playback has ended
            if (playbackState == 4) {
                owner.stop()
                owner.positionMs.value = 0L
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                channel.trySend(PlayerState.PlayerStateStopped)
            } else {
                channel.trySend(PlayerState.PlayerStatePlaying)
            }
        }
    }

    suspend fun collect(scope: ProducerScope<PlayerState>) {
        // Keeps the player captured inside the dispatched block so the close handler can remove
        // the listener from it; if no player was captured before close, the element stays null and
        // removal is skipped.
        val listenerContainer = Ref.ObjectRef<Player?>()
        val listener = PlayerEventListener(scope, owner)
        owner.dispatchWhenActive { p ->
            listenerContainer.element = p
            p.addListener(listener)
            scope.trySend(if (p.playWhenReady) PlayerControls.PlayerState.PlayerStateStopped else PlayerControls.PlayerState.PlayerStatePlaying)
        }
        scope.awaitClose {
            listenerContainer.element?.removeListener(listener)
        }
    }
}
