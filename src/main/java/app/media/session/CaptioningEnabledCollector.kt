/*
 * Emits the controller's current captioning flag once; the value is never null, so false is
 * emitted too.
 */
package app.media.session

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CaptioningEnabledCollector(
    connection: MediaServiceClient.Connection,
    collector: FlowCollector<Boolean?>
) {
    collector.emit(connection.controller.isCaptioningEnabled)
}
