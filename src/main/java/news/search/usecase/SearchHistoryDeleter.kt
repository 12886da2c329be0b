/*
 * Deletes a saved search by passing its query unchanged to the repository.
 */
package news.search.usecase

import domain.SearchRepository
import usecase.DeleteSearchUseCase

internal class SearchHistoryDeleter(
    private val searchRepository: SearchRepository,
) : DeleteSearchUseCase {
    override suspend fun deleteSearch(query: String) {
        // Empty or unknown queries get no check here; the repository decides.
        searchRepository.removeLastSearchTerm(query)
    }
}
