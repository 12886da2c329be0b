package audioplayer.ui

import app.podcast.PlayerControls

class PlayPauseClickAction(
    val state: PlayerControls.PlayerState,
    val onPlay: () -> Unit, val onPause: () -> Unit
): () -> Unit {
    override fun invoke() {
        when (state) {
            is PlayerControls.PlayerState.PlayerStateStopped -> onPlay()
            else -> onPause()
        }
    }
}
