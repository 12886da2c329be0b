/*
 * Derives an empty-state reason from each search-results state: a private collector wraps the
 * downstream collector and emits exactly one reason per upstream value.
 */
package app.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Maybe
import app.model.OneInclusiveState
import app.search.model.SearchResult
import app.search.ui.SearchViewModel.EmptyReason
import app.search.ui.SearchViewModel.EmptyReason.NoResults
import app.search.ui.SearchViewModel.EmptyReason.None

class NoResultsFlow(
    private val upstream: Flow<OneInclusiveState<SearchResult>>
) : Flow<EmptyReason> {

    override suspend fun collect(collector: FlowCollector<EmptyReason>) {
        upstream.collect(NoResultsCollector(collector))
    }
    private class NoResultsCollector(
        private val downstream: FlowCollector<EmptyReason>
    ) : FlowCollector<OneInclusiveState<SearchResult>> {

        override suspend fun emit(value: OneInclusiveState<SearchResult>) {
            // A Just whose result content is empty gives NoResults. Non-empty content, or any
            // Maybe that is not Just, gives None.
            val reason = when (val maybe = value.data) {
                is Maybe.Just -> when {
                    maybe.value.content.isEmpty() -> NoResults
                    else -> None
                }
                else -> None
            }
            downstream.emit(reason)
        }
    }
}
