/*
 * Emits the controller's current playback info (volume and routing) once, and skips emitting
 * entirely when that info is null.
 */
package app.media.session

import android.support.v4.media.session.MediaControllerCompat
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PlaybackInfoCollector(
    connection: MediaServiceClient.Connection,
    collector: FlowCollector<MediaControllerCompat.PlaybackInfo?>
) {
    connection.controller.playbackInfo?.let { collector.emit(it) }
}
