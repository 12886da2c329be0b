/*
 * For each upstream Unit signal, this suspends until the view model's search term is non-blank,
 * then emits a Results state carrying that term.
 */
package app.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.search.ui.SearchViewModel.State.Results

class QueryStringFlow(
    private val upstream: Flow<Unit>,
    private val viewModel: SearchViewModel
): Flow<Results> {

    override suspend fun collect(collector: FlowCollector<Results>) {
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // While this waits, the emit suspends, and with it the upstream collection.
                val nonBlankQuery = viewModel.searchTerm.first { it.isNotBlank() }
                collector.emit(Results(nonBlankQuery))
            }
        })
    }
}
