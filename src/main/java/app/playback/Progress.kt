package app.playback

import androidx.compose.runtime.Stable

@Stable
data class Progress(
    val currentPositionInMs: Long,
    val lengthInMs: Long
) {

    val fraction: Float =
        (currentPositionInMs / (if (lengthInMs < 1L) 1L else lengthInMs).toFloat()).coerceIn(0f, 1f)
}
