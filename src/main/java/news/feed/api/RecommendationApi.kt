package news.feed.api

import app.http.CacheControl
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Defines the accessible api endpoints to access recommendations.
 */
internal interface RecommendationApi {

    /**
     * Fetches teaser recommendations from the api.
     */
    @POST("article/mybrand")
    suspend fun getMyBrandTeasers(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Body body: ApiRecommendationRequestBody
    ): Response<ApiPaginatedTeasers>


    /**
     * Fetches teaser recommendations from the api.
     */
    @POST("page/brandplus")
    suspend fun getBrandPlusTeasers(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Body body: ApiRecommendationRequestBody
    ): Response<ApiPaginatedTeasers>
}
