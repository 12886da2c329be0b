/*
 * Passes on only ON_RESUME events from the upstream flow and drops every other lifecycle event.
 * Each collect wraps the caller's collector in a fresh filtering collector, so filtering happens
 * per collection.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLifecycleFlow(
    private val upstream: Flow<Lifecycle.Event>,
) : Flow<Lifecycle.Event> {

    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) =
        upstream.collect(FilteringCollector(collector))

    private class FilteringCollector(
        private val downstream: FlowCollector<Lifecycle.Event>,
    ) : FlowCollector<Lifecycle.Event> {

        override suspend fun emit(value: Lifecycle.Event) {
            // Any other event returns without emitting, so the downstream never sees it.
            if (value == Lifecycle.Event.ON_RESUME) {
                downstream.emit(value)
            }
        }
    }
}
