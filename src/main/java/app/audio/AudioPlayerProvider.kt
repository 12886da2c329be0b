/*
 * Supplies an ExoPlayer on demand and releases it through cleanup.
 */
package app.audio

import com.google.android.exoplayer2.ExoPlayer

interface AudioPlayerProvider {
    suspend fun get(): ExoPlayer
    suspend fun cleanup()
}
