/*
 * Chooses what a collector receives: the owner's playerFlow if the given player is the owner,
 * otherwise one paused state, and forwards all of it.
 */
package app.audio.playback

import app.podcast.PlayerControls
import app.podcast.PlayerControls.PlayerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class StateFlatMapper(
    private val owner: OneAudioPlayback
) {
    suspend operator fun invoke(
        collector: FlowCollector<PlayerState>,
        player: PlayerControls
    ) {
        val target = if (player == owner) owner.playerFlow else flowOf(PlayerState.PlayerStatePaused)
        collector.emitAll(target)
    }
}
