/*
 * Connects a playback's player to the module's current session. It returns at once when no session
 * exists; otherwise it waits for the player and connects it on the main dispatcher.
 */
package media.baseplayer

import app.media.session.ConnectPlayer
import app.playback.PlaybackControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaybackStartLambda(
    private val module: BasePlayerModule,
    private val playback: PlaybackControl
) {
    suspend fun start() {
        val session = module.currentSession ?: return
        val player = playback.awaitPlayer()
        withContext(Dispatchers.Main.immediate) {
            ConnectPlayer(session, player).connectPlayer()
        }
    }
}
