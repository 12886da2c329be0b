package usecase

import app.model.OneInclusiveState
import app.search.model.SearchResult
import kotlinx.coroutines.flow.Flow

/** Searches articles; [storeInHistory] asks again without cache. */
interface SearchResultsProvider {
    fun search(searchQuery: String, storeInHistory: Boolean): Flow<OneInclusiveState<SearchResult>>
}

/** The last search terms. */
interface RecentSearchesProvider {
    operator fun invoke(): Flow<List<String>>
}

/** Deletes a search term from the last search terms. */
interface DeleteSearchUseCase {
    suspend fun deleteSearch(query: String)
}
