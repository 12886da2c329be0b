/*
 * Declares the Retrofit endpoint that fetches the dynamic app config.
 */
package app.config.datasource

import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import retrofit2.Response
import retrofit2.http.GET

/**
 * Retrofit API for dynamic config endpoint.
 */
internal interface ConfigApi {
    /**
     * Returns the whole Response so callers can read its status, headers and error body.
     */
    @GET("service/config/app")
    suspend fun fetchAppConfig(): Response<ApiDynamicConfig>
}
