/*
 * Makes the search-results stream follow the latest search state. A blank term yields no results,
 * while a Results state starts a new SearchResultsFlatMap driven by the shared Boolean queryFlow.
 */
package app.search.ui

import tracking.TrackingModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import app.model.OneInclusiveState
import app.search.model.SearchResult
import usecase.SearchResultsProvider as ResultsLoader
import domain.SearchRepository
import app.search.ui.SearchViewModel.State
import app.search.ui.SearchViewModel.State.BlankTerm
import app.search.ui.SearchViewModel.State.Results

class RefreshableResultsFlatMap(
    private val queryFlow: Flow<Boolean>,
    private val repository: SearchRepository,
    private val tracker: TrackingModule,
    private val resultsLoader: ResultsLoader
){
    fun flatMap(upstream: Flow<State>): Flow<OneInclusiveState<SearchResult>> {
        // flatMapLatest cancels the previous state's inner flow when a new state arrives. As a
        // result, loading for an older term stops as soon as the term changes or becomes blank.
        return upstream.flatMapLatest { state ->
            when (state) {
                is BlankTerm -> emptyFlow()
                is Results -> {
                 SearchResultsFlatMap(
                     repository,
                     state,
                     tracker,
                     resultsLoader
                 ).flatMap(queryFlow)
                }
            }
        }
    }
}
