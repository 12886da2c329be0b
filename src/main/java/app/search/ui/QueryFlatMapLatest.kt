package app.search.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import usecase.RecentSearchesProvider as SearchHistoryLoader
import app.search.ui.SearchViewModel.State
import app.search.ui.SearchViewModel.State.BlankTerm
import app.search.ui.SearchViewModel.State.Results

/**
 * For a query, forwards the view model's items; while the term is blank,
 * maps the search term through [LastSearchItemsLoader].
 */
class QueryFlatMapLatest(
    private val viewModel: SearchViewModel,
    private val historyLoader: SearchHistoryLoader
) : suspend (FlowCollector<List<SearchItem>>, State) -> Unit {
    /**
     * emitAll runs until the chosen flow completes. For BlankTerm, mapLatest cancels a history
     * load that is still running when a newer term arrives.
     */
    override suspend fun invoke(collector: FlowCollector<List<SearchItem>>, state: State) {
        collector.emitAll(
            when (state) {
                is Results -> ItemsFlow(viewModel.itemsState)
                is BlankTerm -> viewModel.searchTerm.mapLatest(LastSearchItemsLoader(historyLoader))
            }
        )
    }
}
