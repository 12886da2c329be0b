/*
 * Wraps one recommendations request for an article as a cold flow of Result states. Each
 * collection emits Idle, calls awaitUnpausing, posts the teaser ids and the optional user id,
 * hands the response headers to onHeaders, then maps the body with the injected mapper.
 */
package news.article.remote

import app.http.CacheControl
import app.http.ErrorBodyParser.parseErrorBody
import app.model.Failure
import app.model.Idle
import app.model.Result
import app.model.Success
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import de.fenvatec.oneapp.news.feed.data.model.ApiTeaserList
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetRecommendationsStatefulCall(
    private val onHeaders: ((Map<String, String>) -> Unit)?,
    private val mapper: (ApiTeaserList) -> TeaserList,
    private val dataSource: FeedRepositoryImpl,
    private val articleId: String,
    private val teaserIds: List<String>,
    private val userId: String?
) {

    /**
     * Converts the call to a [Flow].
     *
     *  The following states will be emitted:
     *  1. [Idle]: This state is emitted as soon as the flow is collected.
     *  2. [Success]: Emitted if the call was successful.
     *  3. [Failure]: Emitted if the call failed.
     */
    fun asFlow(): Flow<Result<TeaserList>> = flow {
        emit(Idle)

        val state: Result<TeaserList> = try {
            awaitUnpausing()

            // The client id is the same fixed origin string that the API interface sends as a
            // header.
            val body = ApiRecommendationRequestBody("android_app", teaserIds, userId)
            val response = dataSource.articleApi.fetchRecommendations(
                cacheControl = CacheControl.DEFAULT,
                id = articleId,
                body = body
            )
            // Headers are handed on for failed responses too, because this happens before the
            // status is checked.
            onHeaders?.invoke(response.headers().toMap())
            val result = response.body()
            if (response.isSuccessful && result != null) {
                Success(mapper(result))
            } else {
                // A non-2xx status, or a 2xx status with no body, becomes a NetworkException
                // carrying the status code and the parsed error body.
                Failure(NetworkException(response.code(), response.errorBody()?.let { parseErrorBody(it) }))
            }
        } catch (e: Exception) {
            // Any thrown exception, including one from the mapper or from onHeaders, is wrapped
            // here instead of ending the flow with an error.
            Failure(TechnicalException(e))
        }

        emit(state)
    }
}
