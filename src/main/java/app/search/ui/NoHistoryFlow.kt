/*
 * Turns each emitted search-history list into an empty-state reason, using a private collector
 * that wraps the downstream collector.
 */
package app.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.search.ui.SearchViewModel.EmptyReason
import app.search.ui.SearchViewModel.EmptyReason.NoSearchHistory
import app.search.ui.SearchViewModel.EmptyReason.None

class NoHistoryFlow(
    private val upstream: Flow<List<String>>
) : Flow<EmptyReason> {

    override suspend fun collect(collector: FlowCollector<EmptyReason>) {
        upstream.collect(NoHistoryCollector(collector))
    }

    private class NoHistoryCollector(
        private val downstream: FlowCollector<EmptyReason>
    ) : FlowCollector<List<String>> {

        override suspend fun emit(value: List<String>) {
            // An empty list yields NoSearchHistory and a list with any entry yields None, so every
            // upstream list produces exactly one reason.
            val reason = if (value.isEmpty()) NoSearchHistory else None
            downstream.emit(reason)
        }
    }
}
