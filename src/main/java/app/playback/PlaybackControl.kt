package app.playback

import com.google.android.exoplayer2.w_2

interface PlaybackControl {
    fun prepare()
    suspend fun awaitPlayer() : w_2
    fun stop()
    fun release()
}
