/*
 * Retrofit interface for the page endpoints. Each suspending call returns the raw Response, so the
 * caller checks the status and body itself instead of catching an exception for HTTP errors. Every
 * call takes an optional Cache-Control header.
 */
package news.feed.api

import app.http.CacheControl
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Defines the accessible endpoints to retrieve the data of the pages.
 */
interface PageApi {

    /**
     * A null cacheControl leaves the header out of the request.
     */
    @GET("page/home")
    suspend fun getHomePage(
        @Header("Cache-Control") cacheControl: CacheControl?
    ): Response<ApiHomepage>

    /**
     * Uses the same page/{id} path as getDepartmentPage; only the parsed response type differs.
     */
    @GET("page/{topicId}")
    suspend fun getTopicPage(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Path("topicId") topicId: String
    ): Response<ApiTopicPage>


    @GET("page/{departmentId}")
    suspend fun getDepartmentPage(
        @Header("Cache-Control") cacheControl: CacheControl?,
        @Path("departmentId") departmentId: String
    ): Response<ApiDepartmentPage>


    /**
     * Returns paginated teasers rather than a page model.
     */
    @GET("page/newsticker")
    suspend fun getNewsTickerTeasers(
        @Header("Cache-Control") cacheControl: CacheControl?
    ): Response<ApiPaginatedTeasers>
}
