/*
 * For one Results request, each Boolean from upstream records the term in the repository and
 * tracks a search event. It then switches to a newly loaded results flow, cancelling the previous
 * load.
 */
package app.search.ui

import tracking.TrackingModule
import app.analytics.SearchTriggeredEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.model.OneInclusiveState
import app.search.model.SearchResult
import usecase.SearchResultsProvider as ResultsLoader
import domain.SearchRepository
import app.search.ui.SearchViewModel.State.Results

class SearchResultsFlatMap(
    private val repository: SearchRepository,
    private val request: Results,
    private val tracker: TrackingModule,
    private val resultsLoader: ResultsLoader
) {
    fun flatMap(upstream: Flow<Boolean>): Flow<OneInclusiveState<SearchResult>> {
        return upstream.flatMapLatest { isSearch ->
            request.searchTerm.let {
                // These side effects repeat on every Boolean, so the same term is saved and
                // tracked again each time.
                repository.addLastSearchTerm(it)
                tracker.track(SearchTriggeredEvent(it))
                resultsLoader.search(it, isSearch)
            }
        }
    }
}
