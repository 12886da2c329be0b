/*
 * Starts or stops position polling when the player state changes, and replaces the owner's
 * playbackJob with the new job.
 */
package app.audio.playback

import kotlinx.coroutines.delay
import app.podcast.PlayerControls

internal class StateChangeHandler(
    private val state: PlayerControls.PlayerState,
    private val owner: OneAudioPlayback
) {
    suspend fun handle() {
        // A paused state gets no job, so the previous job is only cancelled; any other state polls
        // position and duration every 50 ms until it is cancelled.
        val job = if (state is PlayerControls.PlayerState.PlayerStatePaused) {
            null
        } else {
            owner.dispatchWhenActive { p ->
                while (true) {
                    owner.positionMs.value = p.currentPosition
                    val duration = p.duration
                    // skip the "duration unknown" sentinel
                    if (duration != -9223372036854775807L) {
                        owner.durationMs.value = duration
                    }
                    delay(50L)
                }
            }
        }
        val previous = owner.playbackJob
        previous?.cancel(null)
        owner.playbackJob = job
    }
}
