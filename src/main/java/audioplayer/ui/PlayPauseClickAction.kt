/*
 * Picks a callback from the player state captured at construction. PlayerStateStopped invokes
 * onStop, and any other state invokes onPlay.
 */
package audioplayer.ui

import app.podcast.PlayerControls

class PlayPauseClickAction(
    val playerState: PlayerControls.PlayerState,
    val onPlay: () -> Unit, val onStop: () -> Unit
): () -> Unit {
    override fun invoke() {
        when (playerState) {
            is PlayerControls.PlayerState.PlayerStateStopped -> onStop()
            else -> onPlay()
        }
    }
}
