/*
 * Emits the controller's current metadata once as a snapshot, and emits nothing when the
 * controller has no metadata yet.
 */
package app.media.session

import android.support.v4.media.MediaMetadataCompat
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MetadataCollector(
    connection: MediaServiceClient.Connection,
    collector: FlowCollector<MediaMetadataCompat?>
) {
    connection.controller.metadata?.let { collector.emit(it) }
}
