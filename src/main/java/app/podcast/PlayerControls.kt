/*
 * Extends PlaybackControl with seeking by fraction, plus progress and player state, each exposed
 * as a StateFlow holding its latest value.
 */
package app.podcast

import androidx.annotation.FloatRange
import app.playback.PlaybackControl
import app.playback.PlaybackProgress
import kotlinx.coroutines.flow.StateFlow

interface PlayerControls: PlaybackControl {

    /**
     * The 0.0 to 1.0 range is an annotation for lint only and is not checked at runtime.
     */
    fun seekToRelativePosition(@FloatRange(from = 0.0, to = 1.0) fraction: Float)
    val progress: StateFlow<PlaybackProgress>
    val state: StateFlow<PlayerState>

    sealed class PlayerState {
        object PlayerStatePlaying: PlayerState()
        object PlayerStatePaused: PlayerState()
        object PlayerStateStopped: PlayerState()
    }
}
