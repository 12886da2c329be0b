/*
 * Provides recent search terms by returning the repository's lastSearchTerms flow unchanged, as
 * the provider's invoke operation.
 */
package news.search.usecase

import kotlinx.coroutines.flow.Flow
import domain.SearchRepository
import usecase.RecentSearchesProvider

internal class RecentSearchesUseCase(private val searchRepository: SearchRepository) :
    RecentSearchesProvider {
    override fun invoke(): Flow<List<String>> {
        return searchRepository.lastSearchTerms()
    }
}
