package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values that are final results (Success or Failure), not Idle.
class FilterInstanceFlow<T>(private val upstream: Flow<Result<T>>) : Flow<Result<T>> {

    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        upstream.collect(FilterInstanceCollector<T>(collector))
    }

    class FilterInstanceCollector<T>(
        private val downstream: FlowCollector<Result<T>>
    ) : FlowCollector<Any?> {

        /**
         * Accepts Any? so Idle reaches here; only Success and Failure are passed on.
         */
        override suspend fun emit(value: Any?) {
            when(value) {
                is Success<*>, is Failure -> downstream.emit(value as Result<T>)
            }
        }
    }
}
