package app.audio.playback

import app.playback.PlaybackProgress

/**
 * Pairs a position and a duration into one PlaybackProgress, leaving both values unchanged.
 */
internal class ProgressCombiner {
    suspend operator fun invoke(position: Long, duration: Long): PlaybackProgress {
        return PlaybackProgress(position, duration)
    }
}
