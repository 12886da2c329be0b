package app.config.datasource

import app.http.ErrorBodyParser
import app.model.Failure
import app.model.Idle
import app.model.Result
import app.model.Success
import app.pausing.awaitUnpausing
import app.consent3.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.toDomain
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Handles remote config fetching with error handling and header processing.
 *
 * @param headersCallback Callback for response headers
 * @param networkModuleHolder Holder for network dependencies
 */
class RemoteConfigFetcher(
    private val headersCallback: ((Map<String, String>) -> Unit)?,
    private val networkModuleHolder: NetworkModuleHolder
) {
    /**
     * Fetches the app configuration from the remote API.
     *
     * @return Flow emitting Idle first, then the fetch result
     */
    fun fetch(): Flow<Result<DynamicConfig>> = flow {
        // Idle is emitted before any network work, so collectors get a state immediately.
        emit(Idle)
        val result = try {
            awaitUnpausing()
            val networkClientFactory = networkModuleHolder.networkModule
            val configApi = networkClientFactory.load(null).create(ConfigApi::class.java)
            val response = configApi.fetchAppConfig()
            val body = response.body()
            // Headers are reported for failed responses too, before the result is built.
            headersCallback?.invoke(response.headers().toMap())

            // A successful status with no body still counts as a failure, carrying its code.
            if (response.isSuccessful && body != null) {
                Success(body.toDomain())
            } else {
                val errorPayload = response.errorBody()?.let { ErrorBodyParser.parseErrorBody(it) }
                Failure(
                    NetworkException(
                        response.code(),
                        errorPayload
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from loading, the request or mapping becomes a Failure result.
            Failure(TechnicalException(e))
        }
        // The flow emits exactly two values: Idle, then one result.
        emit(result)
    }
}
