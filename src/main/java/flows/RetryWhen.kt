package flows

import app.model.Failure
import app.model.Result
import app.model.RetryStrategySelector
import app.model.TechnicalRetryFilter
import app.model.ThrowableRetryFilter
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

/**
 * Retries a request's flow when it fails: a [Failure] is handed, with the number of the attempt, to the handler for its
 * HTTP status (400 [badRequestHandler], 401 [unauthorizedHandler], 500 [serverErrorHandler]), and the flow starts anew
 * when the handler answers true. Other failures are not retried. The last failure is passed on as a [Failure].
 */
fun <T> Flow<Result<T>>.retryWhen(
    badRequestHandler: suspend (NetworkException, Long) -> Boolean,
    unauthorizedHandler: suspend (NetworkException, Long) -> Boolean,
    serverErrorHandler: suspend (NetworkException, Long) -> Boolean,
): Flow<Result<T>> {
    val strategy = RetryStrategySelector(
        badRequestHandler,
        unauthorizedHandler,
        serverErrorHandler,
        TechnicalRetryFilter()::invoke,
        ThrowableRetryFilter()::invoke,
    )
    return onEach { result -> if (result is Failure) throw result.throwable }
        .retryWhen { cause, attempt -> strategy(this, cause, attempt) }
        .catch { cause -> emit(Failure(cause)) }
}
