/*
 * Requests recommended teasers for a brand and its article ids, then emits Idle followed by
 * exactly one Success or Failure to the collector. Unsuccessful or empty responses become
 * NetworkException failures, and any exception thrown while waiting, calling or mapping becomes a
 * TechnicalException failure.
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
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import news.feed.model.FeedData as PaginatedTeasers
import kotlinx.coroutines.flow.FlowCollector
import news.feed.api.RecommendationApi

internal suspend fun FlowCollector<Result<PaginatedTeasers>>.brandPersonalizedPageApiCall(
    onHeaders: ((Map<String, String>) -> Unit)?,
    mapper: (ApiPaginatedTeasers) -> PaginatedTeasers,
    api: RecommendationApi,
    noCache: Boolean,
    articleIds: List<String>,
    brandId: String,
) {
    emit(Idle)
    val result = try {
        awaitUnpausing()
        val cacheControl = if (noCache) CacheControl.NO_CACHE else CacheControl.DEFAULT
        // The first field is a fixed literal, so only articleIds and brandId come from the caller.
        val requestBody = ApiRecommendationRequestBody("android_app", articleIds, brandId)
        val response = api.getMyBrandTeasers(cacheControl, requestBody)
        // This runs before the status check, so headers also arrive for error responses, and a
        // repeated header name keeps only its last value.
        onHeaders?.invoke(response.headers().toMap())
        val responsePayload = response.body()
        if (response.isSuccessful && responsePayload != null) {
            Success(mapper(responsePayload))
        } else {
            Failure(NetworkException(response.code(), response.errorBody()?.let { parseErrorBody(it) }))
        }
    } catch (technicalException: Exception) {
        Failure(TechnicalException(technicalException))
    }

    emit(result)
}
