/*
 * Folds a flow of mixed events into a running OneInclusiveState, and reads the data out of a
 * Result.
 */
package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan

fun <T> Flow<*>.toOneState(): Flow<OneInclusiveState<T>> {
    // scan emits the empty initial state first, and drop(1) removes it. For example, Idle followed
    // by Success(5) yields a state with isLoading true, then one with data 5 and isLoading false.
    return scan(initial = OneInclusiveState<T>()) { accumulated, value ->
        when (value) {
            null -> accumulated
            is Idle -> accumulated.copy(isLoading = true)
            is Success<*> -> accumulated.copy(data = Maybe.Just(value.data as T), error = Maybe.Nothing, isLoading = false)
            is Failure -> accumulated.copy(error = Maybe.Just(value.throwable), isLoading = false)
            is Throwable -> accumulated.copy(error = Maybe.Just(value))
            is Boolean -> accumulated.copy(isLoading = value)
            else -> accumulated.copy(data = Maybe.Just(value as T))
        }
    }.drop(1)
}

fun <T> Result<T>.dataOrNull(): T? {
    return when (this) {
        is Success -> this.data
        is Failure, Idle -> null
    }
}
