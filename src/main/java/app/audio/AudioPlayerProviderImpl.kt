/*
 * Lazily builds one shared ExoPlayer set up for speech media and hands out that same instance
 * until cleanup releases it. Both get and cleanup hold one mutex and touch the player on the main
 * dispatcher, so a build and a release never overlap. After cleanup clears the slot, the next get
 * builds a fresh player.
 */
package app.audio

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AudioPlayerProviderImpl(
    private val context: Context,
) : AudioPlayerProvider {
    private var player: ExoPlayer? = null
    private val mutex = Mutex()

    override suspend fun cleanup() = mutex.withLock {
        withContext(Dispatchers.Main.immediate) {
            player?.release()
            player = null
        }
    }

    override suspend fun get(): ExoPlayer = mutex.withLock {
        // Returns the cached player when present; only a null slot leads to a build, whose result
        // is stored by the also block.
        player ?: withContext(Dispatchers.Main.immediate) {
            val mediaSrc = DefaultMediaSourceFactory(
                DefaultDataSource.Factory(context), DefaultExtractorsFactory()
            )

            // Builder setup: media source factory and flag, then build.
            val newPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSrc)
                .setHandleAudioBecomingNoisy(true)
                .build()

            // Applies the audio attributes to the new player.
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .setUsage(C.USAGE_MEDIA)
                .build()
            // Passing true lets the player handle audio focus itself.
            newPlayer.setAudioAttributes(audioAttributes, true)
            newPlayer
        }.also { player = it }
    }
}
