package app.podcast

import androidx.annotation.FloatRange
import app.playback.PlaybackControl
import kotlinx.coroutines.flow.StateFlow

interface PlayerControls: PlaybackControl {

    fun seekToFraction(@FloatRange(from = 0.0, to = 1.0) fraction: Float)
    val progress: StateFlow<Float>
    val state: StateFlow<PlayerState>

    sealed class PlayerState {
        object PlayerStatePlaying: PlayerState()
        object PlayerStatePaused: PlayerState()
        object PlayerStateStopped: PlayerState()
    }
}
