/*
 * Loads one department page by id as a cold flow that emits Idle and then a single Result. It
 * follows the same steps as the teaser fetch: awaitUnpausing, choose a cache policy, call the API,
 * and report the headers. It then maps a successful body or wraps the HTTP code and the parsed
 * error body in a NetworkException. Any exception becomes a TechnicalException.
 */
package news.feed.datasource

import app.http.CacheControl
import app.http.ErrorBodyParser
import app.model.ExclusiveState
import app.model.Failure
import app.model.Idle
import app.model.Success
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import content.pages.DepartmentPage
import kotlinx.coroutines.flow.Flow
import app.model.Result
import kotlinx.coroutines.flow.flow

internal inline fun TopicFeedRepository.departmentPageFetchFlow(
    noCache: Boolean,
    departmentId: String,
    // receives the response headers, if given
    noinline onHeaders: ((Map<String, String>) -> Unit)?,
    crossinline mapper: (ApiDepartmentPage) -> DepartmentPage
): Flow<Result<DepartmentPage>> = flow {
    emit(Idle)

    val result: Result<DepartmentPage> = try {
        awaitUnpausing()

        val cacheControl = if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT
        // Only the cache policy and the department id are sent; there is no request body.
        val response = api.getDepartmentPage(cacheControl = cacheControl, departmentId = departmentId)
        onHeaders?.invoke(response.headers().toMap())
        val dto = response.body()

        // A null body with a successful status is treated as a failure.
        if (response.isSuccessful && dto != null) {
            Success(mapper(dto))
        } else {
            Failure(
                NetworkException(
                    response.raw().code,
                    response.errorBody()?.let(ErrorBodyParser::parseErrorBody)
                )
            )
        }
    } catch (e: Exception) {
        // This also catches errors thrown by onHeaders or the mapper.
        Failure(TechnicalException(e))
    }

    emit(result)
}
