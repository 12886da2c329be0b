/*
 * Forwards only null emissions to downstream and drops every non-null value, so downstream runs
 * only when no playback is active.
 */
package app.audio.playback

import app.podcast.PlayerControls
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only null values downstream.
 */
internal class FilterCollector(
    private val downstream: FlowCollector<PlayerControls?>
) : FlowCollector<PlayerControls?> {
    override suspend fun emit(value: PlayerControls?) {
        if (value == null) {
            downstream.emit(value)
        }
    }
}
