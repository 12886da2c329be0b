/*
 * Chooses which empty-state reason stream to forward for a search state: a Results state is
 * checked for empty results, and a blank term for empty search history.
 */
package app.search.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import usecase.RecentSearchesProvider as SearchHistoryLoader
import app.search.ui.SearchViewModel.EmptyReason
import app.search.ui.SearchViewModel.State
import app.search.ui.SearchViewModel.State.BlankTerm
import app.search.ui.SearchViewModel.State.Results

class RouteFlatMapLatest(
    private val viewModel: SearchViewModel,
    private val historyLoader: SearchHistoryLoader
) : suspend (FlowCollector<EmptyReason>, State) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EmptyReason>, state: State) {
        // emitAll suspends until the chosen flow completes. historyLoader is invoked again for
        // every BlankTerm state.
        collector.emitAll(
            when (state){
                is Results -> NoResultsFlow(viewModel.itemsState)
                is BlankTerm -> NoHistoryFlow(historyLoader())
            }
        )
    }
}
