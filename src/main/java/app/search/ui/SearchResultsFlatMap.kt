package app.search.ui

import tracking.TrackingModule
import app.analytics.SearchTriggeredEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.model.Maybe
import app.search.model.SearchResult
import qi.ResultsLoader
import qi.SearchRepository
import app.search.ui.SearchViewModel.State.Results

class SearchResultsFlatMap(
    private val repository: SearchRepository,
    private val request: Results,
    private val tracker: TrackingModule,
    private val resultsLoader: ResultsLoader
) {
    fun flatMap(upstream: Flow<Boolean>): Flow<Maybe<SearchResult>> {
        return upstream.flatMapLatest { isSearch ->
            request.searchTerm.let {
                repository.refresh(it)
                tracker.track(SearchTriggeredEvent(it))
                resultsLoader(it, isSearch)
            }
        }
    }
}
