/*
 * Declares a Retrofit service that fetches one article by id and posts a recommendation request
 * for it. Both suspend functions return the raw Response, so callers can read the status, headers
 * and error body themselves.
 */
package news.article.remote

import app.http.CacheControl
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import de.fenvatec.oneapp.news.feed.data.model.ApiTeaserList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ArticleApi {

    /**
     * Every request carries the fixed origin header. A null cacheControl leaves out the
     * Cache-Control header.
     */
    @Headers("X-App-Origin: android_app")
    @GET("article/{id}")
    suspend fun fetchArticle(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Header("X-Subscription-Token") subscriptionToken: String,
        @Header("Token")token: String,
        @Path("id") id: String
    ): Response<ApiArticle>

    @Headers("X-App-Origin: android_app")
    @POST("article/{id}/recommendations")
    suspend fun fetchRecommendations(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Path("id") id: String,
        @Body body: ApiRecommendationRequestBody
    ): Response<ApiTeaserList>
}
