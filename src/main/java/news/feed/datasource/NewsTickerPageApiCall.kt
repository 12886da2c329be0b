/*
 * Fetches the news ticker teasers, then emits Idle followed by a single Success or Failure, with
 * the same flow and error mapping as the homepage call.
 */
package news.feed.datasource

import app.http.CacheControl
import app.http.ErrorBodyParser.parseErrorBody
import app.model.Failure
import app.model.Idle
import app.model.Result
import app.model.Success
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import news.feed.model.FeedData as PaginatedTeasers
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<PaginatedTeasers>>.newsTickerPageApiCall(
    onHeaders: ((Map<String, String>) -> Unit)?,
    mapper: (ApiPaginatedTeasers) -> PaginatedTeasers,
    api: TopicFeedRepository,
    noCache: Boolean,
) {
    // Idle is emitted before the try, so a collector that throws here ends the flow without any
    // Failure.
    emit(Idle)
    val result = try {
        awaitUnpausing()
        val cacheControl = if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT
        val response = api.api.getNewsTickerTeasers(cacheControl)
        onHeaders?.invoke(response.headers().toMap())
        val responsePayload = response.body()
        if (response.isSuccessful && responsePayload != null) {
            // The mapper runs inside the try, so if it throws, the result is a TechnicalException
            // failure rather than a NetworkException.
            Success(mapper(responsePayload))
        } else {
            Failure(NetworkException(response.code(), response.errorBody()?.let { parseErrorBody(it) }))
        }
    } catch (technicalException: Exception) {
        Failure(TechnicalException(technicalException))
    }

    emit(result)
}
