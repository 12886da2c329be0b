/*
 * Retrofit declaration of GET article/search, which sends the text in the "query" parameter and
 * the cache policy as a Cache-Control header. Retrofit leaves out the header when cacheControl is
 * null.
 */
package app.search.data

import app.http.CacheControl
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface SearchApi {

    @GET("article/search")
    suspend fun search(
        @Header("Cache-Control")
        cacheControl: CacheControl?,
        @Query("query")
        query: String,
    ): Response<ApiSearchResult>
}
