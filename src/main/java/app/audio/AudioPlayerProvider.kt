package app.audio

import com.google.android.exoplayer2.w_2

interface AudioPlayerProvider {
    suspend fun get(): w_2
    suspend fun cleanup()
}
