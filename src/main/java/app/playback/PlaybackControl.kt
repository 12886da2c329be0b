/*
 * Playback commands, plus a suspending accessor returning the underlying ExoPlayer.
 */
package app.playback

import com.google.android.exoplayer2.ExoPlayer

interface PlaybackControl {
    fun play()
    suspend fun awaitPlayer() : ExoPlayer
    fun stop()
    fun pause()
}
