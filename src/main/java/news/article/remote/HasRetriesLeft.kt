/*
 * Allows a retry only while attempt is below MAX_RETRY_ATTEMPTS (1): attempt 0 yields true, and
 * attempt 1 yields false.
 */
package news.article.remote

import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

class HasRetriesLeft {
    suspend fun check(cause: NetworkException, attempt: Long): Boolean {
        return attempt < GetArticleStatefulCall.MAX_RETRY_ATTEMPTS
    }

}
