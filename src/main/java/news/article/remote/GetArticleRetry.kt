package news.article.remote

import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

class GetArticleRetry(private val dataSource: FeedRepositoryImpl) {

    // Restores the session before each retry, up to two attempts.
    suspend fun shouldRetry(cause: NetworkException, attempt: Long): Boolean {
        // Attempts 0 and 1 are retried; from attempt 2 on, the error is passed through.
        return if (attempt < 2L) {
            dataSource.loginModule.restoreSession(accessToken = null)

            true
        } else {
            false
        }
    }
}
