/*
 * Turns every upstream lifecycle event into one Unit emission, so collectors learn only that an
 * event arrived. Each collect wraps the caller's collector in a fresh mapping collector that
 * forwards downstream.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedLifecycleFlow(
    private val upstream: Flow<Lifecycle.Event>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(MappingCollector(collector))

    private class MappingCollector(
        private val downstream: FlowCollector<Unit>,
    ) : FlowCollector<Lifecycle.Event> {

        override suspend fun emit(value: Lifecycle.Event) {
            downstream.emit(Unit)
        }
    }
}
