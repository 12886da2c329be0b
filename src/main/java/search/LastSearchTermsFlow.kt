/*
 * Adapts a flow of stored JSON strings into a flow of search-term lists, decoding each emission
 * through the repository's jsonConverter.
 */
package search

import app.model.dataOrNull
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.StoredLastSearchTerms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored JSON preference to the list of last search terms
class LastSearchTermsFlow(
    private val upstream: Flow<String?>,
    private val repository: SearchRepositoryImpl
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { json ->
            val searchTerms = if (json != null) {
                // When find yields no data, an empty list is emitted, so each upstream value, null
                // included, produces exactly one list.
                repository.jsonConverter.find(json, StoredLastSearchTerms::class).dataOrNull()?.searchTerms
                    .orEmpty()
            } else {
                emptyList()
            }
            collector.emit(searchTerms)
        }
    }
}
