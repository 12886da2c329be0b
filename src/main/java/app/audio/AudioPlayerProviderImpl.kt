package app.audio

import android.content.Context
import com.google.android.exoplayer2.j
import com.google.android.exoplayer2.w_2
import i4.n0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AudioPlayerProviderImpl(
    private val context: Context,
) : AudioPlayerProvider {
    private var player: w_2? = null
    private val mutex = Mutex()

    override suspend fun cleanup() = mutex.withLock {
        withContext(Dispatchers.Main.immediate) {
            player?.a()
            player = null
        }
    }

    override suspend fun get(): w_2 = mutex.withLock {
        player ?: withContext(Dispatchers.Main.immediate) {
            val mediaSrc = com.google.android.exoplayer2.source.d_2(
                h4.o_2.a_2(context), q2.g_2()
            )

            // Builder setup: media source factory and flag, then build.
            val builder = k2.m_2(context)
            i4.a_2.d(!builder.u)
            builder.d = k2.g_2(mediaSrc)
            i4.a_2.d(!builder.u)
            builder.k = true
            i4.a_2.d(!builder.u)
            builder.u = true
            val newPlayer = j(builder)

            // Applies the audio attributes to the new player.
            val audioAttributes = com.google.android.exoplayer2.audio.a_2(1, 0, 1, 1, 0)
            newPlayer.H0()
            if (!newPlayer.g0) {
                if (!n0_2.a(newPlayer.a0, audioAttributes)) {
                    newPlayer.a0 = audioAttributes
                    newPlayer.z0(1, 3, audioAttributes)
                    newPlayer.B.b(n0_2.A(1))
                    newPlayer.l.b(20, k2.v_2(audioAttributes))
                }
                newPlayer.A.c(audioAttributes)
                newPlayer.h.e(audioAttributes)
                val playWhenReady = newPlayer.C()
                val command = newPlayer.A.e(newPlayer.P(), playWhenReady)
                newPlayer.E0(command, if (playWhenReady && command != 1) 2 else 1, playWhenReady)
                newPlayer.l.a()
            }
            newPlayer
        }.also { player = it }
    }
}
