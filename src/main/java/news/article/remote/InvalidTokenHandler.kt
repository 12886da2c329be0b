package news.article.remote

import app.model.TokenState
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

/**
 * Reports an invalid token to the login module. The call is never retried.
 */
class InvalidTokenHandler(private val dataSource: FeedRepositoryImpl) {

    /**
     * Has the retry predicate's shape, and the result is always false whatever the input.
     */
    suspend fun handle(cause: NetworkException, attempt: Long): Boolean {
        dataSource.loginModule.canAccess(TokenState.InvalidToken)
        return false
    }
}
