package app.media.session

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2

class PlayerStateListener(
    val controller: MediaSessionController,
    val player: w_2
): w_2.c {
    var hasStarted = false

    override fun j0(state: Int, playWhenReady: Boolean) {
        if (state == 1) {
            if (hasStarted)
                controller.notificationManager.notificationManager.b(null)
        } else {
            hasStarted = true
            controller.notificationManager.notificationManager.b(player)
            if (state == 3 && !playWhenReady) {
                @Suppress("DEPRECATION")
                controller.mediaService.stopForeground(false)
                controller.isForeground = false
            }
        }
    }

    override fun C() {}
    override fun H(repeatMode: Int) {}
    override fun J(shuffleModeEnabled: Boolean) {}
    override fun K(error: f4.s_2) {}
    override fun L(events: w_2.a_2) {}
    override fun M(timeline: d0_2, reason: Int) {}
    override fun N(index: Int) {}
    override fun O(mediaItem: com.google.android.exoplayer2.i_2) {}
    override fun P(reason: Int, oldPosition: w_2.d_2, newPosition: w_2.d_2) {}
    override fun Q(mediaMetadata: com.google.android.exoplayer2.r_2) {}
    override fun R(newPlaybackSuppressionReason: Boolean) {}
    override fun T(playbackState: Int, playWhenReady: Boolean) {}
    override fun X(videoWidth: Int, videoHeight: Int) {}
    override fun Y(playbackParameters: v_2) {}
    override fun Z(error: ExoPlaybackException) {}
    override fun a0(error: e0_2?) {}
    override fun b0(playWhenReady: Boolean) {}
    override fun c(videoSize: j4.s_2) {}
    override fun d0(speed: Int, unused: Boolean) {}
    override fun e0(player: w_2, events: w_2.b_2) {}
    override fun h0(volume: com.google.android.exoplayer2.audio.a_2) {}
    override fun s(isPlaying: Boolean) {}
    override fun n0(repeatMode: Int) {}
    override fun q0(isLoading: Boolean) {}
    override fun i0(mediaItem: com.google.android.exoplayer2.q_2, reason: Int) {}
    override fun k0(error: ExoPlaybackException) {}
    override fun r() {}
    override fun i(cues: v3.c) {}
    override fun l(metadata: d3.a_2) {}
    override fun u(cues: List<*>) {}
    override fun z(state: Int) {}
}
