/*
 * Switches the notification manager's player as the playback state changes, and drops foreground
 * while ready but paused. hasStarted keeps a state-1 callback that arrives before any other state
 * from detaching the player.
 */
package app.media.session

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class PlayerStateListener(
    val controller: MediaSessionController,
    val player: ExoPlayer
): Player.Listener {
    var hasStarted = false

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        if (state == 1) {
            if (hasStarted)
                controller.notificationManager.notificationManager.setPlayer(null)
        } else {
            hasStarted = true
            controller.notificationManager.notificationManager.setPlayer(player)
            if (state == 3 && !playWhenReady) {
                @Suppress("DEPRECATION")
                controller.mediaService.stopForeground(false)
                // Clearing the flag lets the next ongoing notification promote the service again.
                controller.isForeground = false
            }
        }
    }
}
