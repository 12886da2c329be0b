package app.search.data

import app.http.CacheControl
import app.http.NetworkModule
import app.http.parse
import app.model.DataState
import app.model.Failure
import app.model.Idle
import app.model.Success
import app.pausing.awaitUnpausing
import app.search.source.SearchDataSource
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.oneapp.search.impl.domain.entity.SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RemoteSearchDataSourceImpl(
    networkModule: NetworkModule,
) : SearchDataSource {

    private val api = networkModule.retrofit(null).b(SearchApi::class.java)

    override fun getSearchResult(
        searchQuery: String,
        forceRefresh: Boolean,
    ): Flow<DataState<SearchResult>> =
        flow {

            emit(Idle)

            val state: DataState<SearchResult> = try {

                awaitUnpausing()

                val response = api
                    .search(
                        when (forceRefresh) {
                            true -> CacheControl.NO_CACHE
                            false -> CacheControl.DEFAULT
                        },
                        searchQuery,
                    )
                val body = response.b
                val rawResponse = response.a
                when {
                    response.a() && body != null -> Success(body.toDomain())
                    else -> Failure(NetworkException(rawResponse.d, response.c?.parse()))
                }
            } catch (e: Exception) {
                // looks up the calling method's name; the result is not used
                Exception().stackTrace.firstOrNull()?.methodName
                Failure(TechnicalException(e))
            }

            emit(state)
        }
}
