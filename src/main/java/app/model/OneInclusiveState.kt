/*
 * Immutable snapshot of a load: optional data, an optional error and a loading flag, which default
 * to empty, empty and false. map and flatMap change only the data and copy the error and loading
 * flag unchanged, so an earlier error survives a transform. flatMap turns one state into a flow
 * that emits one state for each value the transform yields.
 */
package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

data class OneInclusiveState<out T>(
    val data: Maybe<T> = Maybe.Nothing,
    private val error: Maybe<Throwable> = Maybe.Nothing,
    val isLoading: Boolean = false
) {

    /**
     * The error field is private, so callers read it here as a nullable Throwable.
     */
    fun getError(): Throwable? = when (error) {
        is Maybe.Nothing -> null
        is Maybe.Just -> error.value
    }

    fun <R> map(transform: (T) -> R): OneInclusiveState<R> {
        val newData: Maybe<R> = when (data) {
            is Maybe.Just -> Maybe.Just(transform(data.value))
            is Maybe.Nothing -> Maybe.Nothing
        }
        return OneInclusiveState(
            data = newData,
            error = this.error,
            isLoading = this.isLoading
        )
    }

    fun <R> flatMap(
        transform: (T) -> Flow<R>
    ): Flow<OneInclusiveState<R>> {
        return when (this.data) {
            // With no data, the transform is never called and exactly one state is emitted.
            Maybe.Nothing -> flowOf(
                OneInclusiveState(
                    data = Maybe.Nothing,
                    error = this.error,
                    isLoading = this.isLoading
                )
            )

            is Maybe.Just -> {
                val upstream = transform(this.data.value)
                // The transform has already run above, but its flow is collected only when this
                // flow is collected.
                object : Flow<OneInclusiveState<R>>  {

                    override suspend fun collect(collector: FlowCollector<OneInclusiveState<R>>) {

                        upstream.collect(object : FlowCollector<R> {

                            override suspend fun emit(value: R) {
                                collector.emit(
                                    OneInclusiveState(
                                        data = Maybe.Just(value),
                                        error = this@OneInclusiveState.error,
                                        isLoading = this@OneInclusiveState.isLoading
                                    )
                                )
                            }
                        })
                    }

                }
            }
        }
    }
}
