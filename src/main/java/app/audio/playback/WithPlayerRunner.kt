/*
 * Suspends until the owner provides a player, then runs the stored action on it.
 */
package app.audio.playback

import com.google.android.exoplayer2.Player

internal class WithPlayerRunner(
    private val action: suspend (Player) -> Unit,
    private val owner: OneAudioPlayback
) {
    suspend fun run() {
        action(owner.awaitPlayer())
    }
}
