/*
 * Serves search results as a cold Flow that emits Idle, waits until pausing ends, calls the search
 * endpoint once and then emits Success or Failure. The Retrofit API is created a single time at
 * construction, from networkModule.load(null).
 */
package app.search.data

import app.http.CacheControl
import app.http.Loader as NetworkModule
import app.http.ErrorBodyParser.parseErrorBody
import app.model.Result as DataState
import app.model.Failure
import app.model.Idle
import app.model.Success
import app.pausing.awaitUnpausing
import app.search.source.SearchDataSource
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import app.search.model.SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RemoteSearchDataSourceImpl(
    networkModule: NetworkModule,
) : SearchDataSource {

    private val api = networkModule.load(null).create(SearchApi::class.java)

    override fun getSearchResult(
        searchQuery: String,
        forceRefresh: Boolean,
    ): Flow<DataState<SearchResult>> =
        flow {

            // Idle goes out first so collectors get a state before the request. Each new
            // collection of the flow repeats the whole request.
            emit(Idle)

            val state: DataState<SearchResult> = try {

                // This call sits inside the try, so an exception it throws also ends as a Failure.
                awaitUnpausing()

                val response = api
                    .search(
                        when (forceRefresh) {
                            // A forced refresh sends NO_CACHE in the Cache-Control header;
                            // otherwise DEFAULT is sent.
                            true -> CacheControl.NO_CACHE
                            false -> CacheControl.DEFAULT
                        },
                        searchQuery,
                    )
                val body = response.body()
                when {
                    // Success needs both a 2xx code and a non-null body. For example, a 204 with
                    // no body becomes Failure(NetworkException(204, …)), with the parsed error
                    // body or null.
                    response.isSuccessful && body != null -> Success(body.resolve())
                    else -> Failure(NetworkException(response.code(), response.errorBody()?.let { parseErrorBody(it) }))
                }
            } catch (e: Exception) {
                // Any thrown Exception, such as an I/O error during the call, is wrapped as a
                // TechnicalException rather than propagated.
                Failure(TechnicalException(e))
            }

            // Each collection therefore emits exactly two states: Idle and then the final result.
            emit(state)
        }
}
