/*
 * Serves search suggestions from the remote data source as a one-state result, and keeps recent
 * search terms as one converted StoredLastSearchTerms string under a single settings key. Adding
 * and removing a term each read the current list once from lastSearchTerms, build the new list,
 * convert it through jsonConverter and write it back.
 */
package search

import app.model.dataOrNull
import app.model.toOneState
import app.settings.StringPref
import app.search.model.SearchResult
import app.search.source.SearchDataSource
import app.settings.prefs.SettingsStore
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.StoredLastSearchTerms
import domain.SearchRepository
import fallback.ValueLookup
import kotlinx.coroutines.flow.firstOrNull

class SearchRepositoryImpl(
    private val remoteSearchDataSource: SearchDataSource,
    private val settingsModule: SettingsStore,
    val jsonConverter: ValueLookup
) : SearchRepository {
    companion object {
        val lastSearchTermsKey = StringPref("search.lastsearchterms.pref")
    }

    override fun getSearchSuggestions(searchQuery: String, sendBff: Boolean) = remoteSearchDataSource.getSearchResult(searchQuery, sendBff).toOneState<SearchResult>()

    /**
     * The new term goes first, so re-adding a stored term moves it to the front: adding "b" to [a,
     * b, c] gives [b, a, c].
     */
    override suspend fun addLastSearchTerm(searchTerm: String) {
        // Keeps at most five distinct stored terms
        val newSearchTerms = listOf(searchTerm)
            .plus(lastSearchTerms().firstOrNull().orEmpty())
            .distinct()
            .take(5)
        val jsonToWrite = jsonConverter.describe(StoredLastSearchTerms(newSearchTerms)).dataOrNull()
        // If the conversion yields no data, nothing is written and the stored list stays as it
        // was.
        if (jsonToWrite != null) {
            settingsModule.write(lastSearchTermsKey, jsonToWrite)
        }
    }

    override suspend fun removeLastSearchTerm(searchTerm: String) {
        // A missing flow value counts as an empty list. Removing an absent term still rewrites the
        // unchanged list.
        val newSearchTerms = lastSearchTerms().firstOrNull().orEmpty().minus(searchTerm)
        val jsonToWrite = jsonConverter.describe(StoredLastSearchTerms(newSearchTerms)).dataOrNull()
        if (jsonToWrite != null) {
            settingsModule.write(lastSearchTermsKey, jsonToWrite)
        }
    }

    override fun lastSearchTerms(): LastSearchTermsFlow {
        return LastSearchTermsFlow(settingsModule.observe(lastSearchTermsKey), this)
    }
}
