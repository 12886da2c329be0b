package app.audio.playback

import app.playback.PlaybackControl
import app.podcast.PlayerControls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapped flow that converts PlaybackControl to PlayerControls, or null when it is none.
 */
internal class MappedPlaybackFlow(
    private val source: Flow<PlaybackControl?>
) : Flow<PlayerControls?> {
    /**
     * A PlaybackControl that is not PlayerControls becomes null, which downstream treats as no
     * active playback.
     */
    override suspend fun collect(collector: FlowCollector<PlayerControls?>) {
        source.collect { playback ->
            collector.emit(playback as? PlayerControls)
        }
    }
}
