package news.search.usecase

import kotlinx.coroutines.flow.Flow
import repository.SearchRepository
import usecase.RecentSearchesProvider

internal class RecentSearchesUseCase(private val searchRepository: SearchRepository) :
    RecentSearchesProvider {
    override fun invoke(): Flow<List<String>> {
        return searchRepository.recentSearches()
    }
}
