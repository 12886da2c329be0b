/*
 * Emits the controller's current playback state once as a snapshot, and emits nothing when the
 * controller reports a null state.
 */
package app.media.session

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PlaybackStateCollector(
    connection: MediaServiceClient.Connection,
    collector: FlowCollector<PlaybackStateCompat?>
) {
    connection.controller.playbackState?.let { collector.emit(it) }
}
