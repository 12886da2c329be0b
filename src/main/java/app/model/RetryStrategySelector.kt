/*
 * Picks one of five injected suspend handlers for a failed attempt by exception type and error
 * code, and returns that handler's retry decision. Branches are tried top to bottom and the first
 * match wins.
 */
package app.model

import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.FlowCollector

internal class RetryStrategySelector(

    private val badRequestHandler: suspend (NetworkException, Long) -> Boolean,
    private val unauthorizedHandler: suspend (NetworkException, Long) -> Boolean,
    private val serverErrorHandler: suspend (NetworkException, Long) -> Boolean,
    private val technicalErrorHandler: suspend (TechnicalException, Long) -> Boolean,
    private val otherErrorHandler: suspend (Throwable, Long) -> Boolean

) {

    /**
     * The result is the chosen handler's Boolean, and attempt is passed to it unchanged.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable, attempt: Long): Boolean {
        return when {
            // Handle NetworkException errors.
            error is NetworkException && error.errorCode == 400 -> badRequestHandler(error, attempt)
            error is NetworkException && error.errorCode == 401 -> unauthorizedHandler(error, attempt)
            // A NetworkException with any other code, such as 404 or 503, skips these three
            // branches and reaches the TechnicalException check or the fallback.
            error is NetworkException && error.errorCode == 500 -> serverErrorHandler(error, attempt)
            // Handle TechnicalExceptions.
            error is TechnicalException -> technicalErrorHandler(error, attempt)
            // Handle all other errors.
            else -> otherErrorHandler(error, attempt)
        }
    }
}
