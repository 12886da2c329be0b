/*
 * Gives the search results of a query as a flow of Result.
 */
package app.search.source

import app.model.Result
import app.search.model.SearchResult
import kotlinx.coroutines.flow.Flow

interface SearchDataSource {
    fun getSearchResult(searchQuery: String, forceRefresh: Boolean): Flow<Result<SearchResult>>
}
