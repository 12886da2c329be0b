/*
 * Declares article search as a flow of states per query, with suspend add and remove of last
 * search terms and a flow of those terms.
 */
package domain

import app.model.OneInclusiveState
import app.search.model.SearchResult
import kotlinx.coroutines.flow.Flow

/** The article search and the last search terms. */
interface SearchRepository {
    fun getSearchSuggestions(searchQuery: String, sendBff: Boolean): Flow<OneInclusiveState<SearchResult>>

    suspend fun addLastSearchTerm(searchTerm: String)

    suspend fun removeLastSearchTerm(searchTerm: String)

    fun lastSearchTerms(): Flow<List<String>>
}
