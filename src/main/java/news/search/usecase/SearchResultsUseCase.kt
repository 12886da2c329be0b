/*
 * Delegates search to the repository's getSearchSuggestions, passing the query and the
 * storeInHistory flag unchanged and returning its result.
 */
package news.search.usecase

import domain.SearchRepository
import usecase.SearchResultsProvider

internal class SearchResultsUseCase(
    private val searchRepository: SearchRepository,
) : SearchResultsProvider {
    override fun search(searchQuery: String, storeInHistory: Boolean) =
        searchRepository.getSearchSuggestions(searchQuery, storeInHistory)
}
