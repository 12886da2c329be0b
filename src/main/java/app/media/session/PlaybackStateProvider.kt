package app.media.session

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.w_2

@Suppress("MemberVisibilityCanBePrivate")
class PlaybackStateProvider internal constructor(mediaSession: MediaSessionCompat) : p2.b_2(mediaSession) {
    val dummyDescription = MediaDescriptionCompat(null, null, null, null, null, null, null, null)

    override fun f(player: w_2): Long {
        if (player.X()) {
            return 6L
        }
        val timeline = player.v()
        var enableSkipTo = false
        var enablePrev = false
        var enableNext = false
        if (!timeline.q() && !player.e()) {
            val windowIndex = player.V()
            timeline.n(windowIndex, b)

            enableSkipTo = timeline.p() > 1
            enablePrev = player.r(5)
                    || !b.a() || player.r(6)

            enableNext = (b.a() && app.vector.J)
                    || player.r(8)
        }

        return (if (enableSkipTo) 4096L else 0L) or
                (if (enablePrev) 16L else 0L) or
                (if (enableNext) 32L else 0L) or
                8L
    }

    override fun i(player: w_2, windowIndex: Int): MediaDescriptionCompat {
        return try {
            val mediaItem = player.F(windowIndex)
            MediaDescriptionCompat.a(mediaItem.d)
        } catch (e: Exception) {
            dummyDescription
        }
    }
}
