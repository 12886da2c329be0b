package news.article.remote

import app.http.CacheControl
import app.http.ErrorBodyParser.parseErrorBody
import app.login.LoginInfo
import login.event.LoginInfoState
import app.model.Failure
import app.model.Idle
import app.model.Result
import app.model.Success
import app.pausing.awaitUnpausing
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import app.article.Article
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetArticleStatefulCall(
    private val onHeaders: ((Map<String, String>) -> Unit)?,
    private val mapper: (ApiArticle) -> Article,
    private val dataSource: FeedRepositoryImpl,
    private val loginInfo: LoginInfo,
    private val forceRefresh: Boolean,
    private val articleId: String
) {

    /**
     * Converts the call to a [Flow].
     *
     *  The following states will be emitted:
     *  1. [Idle]: This state is emitted as soon as the flow is collected.
     *  2. [Success]: Emitted if the call was successful.
     *  3. [Failure]: Emitted if the call failed.
     */
    fun asFlow(): Flow<Result<Article>> = flow {
        // Idle goes out before any waiting, so collectors can show a loading state at once.
        emit(Idle)

        val state: Result<Article> = try {
            awaitUnpausing()

            // The cache is bypassed when the access state differs from the user state or a refresh is forced.
            val cacheControl = if ((loginInfo.userState == loginInfo.accessState
                            || loginInfo.accessState == LoginInfoState.Unknown) && !forceRefresh
                ) {
                // An Unknown access state is treated like a matching one and keeps the cache.
                CacheControl.DEFAULT
            } else {
                CacheControl.NO_CACHE
            }

            val accessToken = dataSource.loginModule.fetchAccessToken()
            val response = dataSource.articleApi.fetchArticle(
                cacheControl = cacheControl,
                subscriptionToken = accessToken,
                token = "asdfasdf",
                id = articleId
            )
            // Headers are handed on before the status check, so failed responses can still update
            // the session.
            onHeaders?.invoke(response.headers().toMap())
            val body = response.body()
            // A successful status with an empty body still counts as a failure.
            if (response.isSuccessful && body != null) {
                Success(mapper(body))
            } else {
                Failure(NetworkException(response.code(), response.errorBody()?.let { parseErrorBody(it) }))
            }
        } catch (e: Exception) {
            // Exceptions from the request or the mapper end up as a TechnicalException failure.
            Failure(TechnicalException(e))
        }

        emit(state)
    }

    companion object {
        /**
         * Read by HasRetriesLeft. With 1, only attempt 0 is retried.
         */
        const val MAX_RETRY_ATTEMPTS = 1L
    }
}
