/*
 * Rethrows the throwable held by a Failure state and ignores every other state.
 */
package app.model

internal class RethrowingCollector {

    suspend operator fun invoke(state: ExclusiveState<*>) {
        when (state) {
            is Failure -> throw state.throwable
            else -> Unit
        }
    }
}
