package news.search.usecase

import repository.SearchRepository
import usecase.SearchResultsProvider

internal class SearchResultsUseCase(
    private val searchRepository: SearchRepository,
) : SearchResultsProvider {
    override fun search(searchQuery: String, storeInHistory: Boolean) =
        searchRepository.search(searchQuery, storeInHistory)
}
