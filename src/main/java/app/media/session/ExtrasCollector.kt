/*
 * Emits the controller's current extras Bundle once, and emits nothing at all when the controller
 * reports null extras.
 */
package app.media.session

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ExtrasCollector(
    connection: MediaServiceClient.Connection,
    collector: FlowCollector<Bundle?>
) {
    connection.controller.extras?.let { collector.emit(it) }
}
