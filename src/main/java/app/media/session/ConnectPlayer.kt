package app.media.session

import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class ConnectPlayer(
    private val controller: MediaSessionController,
    private val player: ExoPlayer
) {
    /**
     * Cancelling the returned job removes the listener, but the connector still holds this player
     * afterwards.
     */
    public fun connectPlayer(): Job {
        val connector = controller.connector
        // swaps the connector's player (detaching the previous one)
        connector.setPlayer(player)

        val listener = PlayerStateListener(controller, player)
        player.addListener(listener)
        return controller.scope.launch {
            // keeps the listener attached until the scope is cancelled
            try { awaitCancellation() } finally { player.removeListener(listener) }
        }
    }
}
