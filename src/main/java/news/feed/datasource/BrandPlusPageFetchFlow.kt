/*
 * Fetches recommended teasers for the given article ids as a cold flow. The flow first emits Idle
 * and then one Success or Failure. The request suspends in awaitUnpausing, picks a cache policy,
 * posts the ids and reports headers before the body is checked.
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
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import news.feed.model.FeedData as PaginatedTeasers
import kotlinx.coroutines.flow.Flow
import app.model.Result
import kotlinx.coroutines.flow.flow

internal inline fun TopicFeedRepository.brandPlusPageFetchFlow(
    noCache: Boolean,
    articleIds: List<String>,
    noinline onHeaders: ((Map<String, String>) -> Unit)?,
    crossinline mapper: (ApiPaginatedTeasers) -> PaginatedTeasers
): Flow<Result<PaginatedTeasers>> = flow {
    emit(Idle)

    val result: Result<PaginatedTeasers> = try {
        awaitUnpausing()

        val cacheControl = if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT
        val body = ApiRecommendationRequestBody("android_app", articleIds)

        val response =
            secondaryApi.getBrandPlusTeasers(cacheControl = cacheControl, body = body)
        // This runs before the status check, so headers are reported for failed responses too.
        onHeaders?.invoke(response.headers().toMap())
        val dto = response.body()

        // A successful status with a null body still becomes a Failure that carries the real
        // status code.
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
        // Exceptions from the request, onHeaders or mapper all end up here as a Failure, not as a
        // thrown error.
        Failure(TechnicalException(e))
    }

    emit(result)
}
