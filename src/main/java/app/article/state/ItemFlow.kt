/*
 * Maps a stream of content containers to their headers, skipping containers without one. Each
 * upstream value is cast to ContentContainer, so any other type throws ClassCastException.
 */
package app.article.state

import app.model.Tracking as ContentAction
import app.model.ContentContainer
import app.model.SuccessValueFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream container to its header. */
class ItemFlow(
    private val upstream: Flow<Any?>
) : Flow<ContentAction> {

    override suspend fun collect(collector: FlowCollector<ContentAction>) {
        upstream.collect(ItemMapCollector(collector))
    }

    private class ItemMapCollector<T>(
        private val collector: FlowCollector<ContentAction>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val container = value as ContentContainer
            // A null header emits nothing, so downstream can see fewer values than upstream sent.
            val header = container.getHeader() ?: return
            collector.emit(header)
        }
    }
}
