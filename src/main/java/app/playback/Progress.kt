/*
 * Pairs a playback position with a length and derives the played fraction.
 */
package app.playback

import androidx.compose.runtime.Stable

@Stable
data class PlaybackProgress(
    val positionMs: Long,
    val lengthMs: Long
) {

    /**
     * A length below 1 is treated as 1, so 30000 of 60000 gives 0.5.
     */
    val fraction: Float =
        (positionMs / (if (lengthMs < 1L) 1L else lengthMs).toFloat()).coerceIn(0f, 1f)
}
