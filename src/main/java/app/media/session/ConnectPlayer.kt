package app.media.session

import com.google.android.exoplayer2.w_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class ConnectPlayer(
    private val controller: MediaSessionController,
    private val player: w_2
) {
    public fun connectPlayer(): Job {
        val connector = controller.connector
        i4.a_2.a(player == null || player.w() == connector.b)
        // detach the previous player from the connector
        val oldPlayer = connector.i
        if (oldPlayer != null) {
            oldPlayer.i(connector.c)
        }
        // swap out the player
        connector.i = player

        if (player != null) {
            player.R(connector.c)
        }

        connector.d()
        connector.c()

        val listener = PlayerStateListener(controller, player)
        player.R(listener)
        return controller.scope.launch {
            // keeps the listener attached until the scope is cancelled
            try { awaitCancellation() } finally { player.i(listener) }
        }
    }
}
