/*
 * Retrofit interface that fetches one author page by id with a GET request, sending a
 * caller-chosen Cache-Control header value.
 */
package author.remote

import app.http.CacheControl
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface AuthorApi {
  @GET("author/{id}")
  suspend fun getAuthorPage(
    @Header("Cache-Control") cacheControl: CacheControl?,
    @Path("id") authorId: String,
  ): Response<ApiAuthorPage>
}
