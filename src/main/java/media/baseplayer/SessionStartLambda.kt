/*
 * Waits for the playback's player and connects it on the main dispatcher to the session given at
 * construction. Unlike PlaybackStartLambda, it never reads the module's current session.
 */
package media.baseplayer

import app.media.session.ConnectPlayer
import app.media.session.MediaSessionController
import app.playback.PlaybackControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionStartLambda(
    private val initialSession: MediaSessionController,
    private val playback: PlaybackControl
) {
    suspend fun start() {
        val player = playback.awaitPlayer()
        withContext(Dispatchers.Main.immediate) {
            ConnectPlayer(initialSession, player).connectPlayer()
        }
    }
}
