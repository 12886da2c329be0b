package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values that are OneStateResult instances.
class FilterInstanceFlow<T>(private val upstream: Flow<T>) : Flow<OneStateResult<T>> {

    override suspend fun collect(collector: FlowCollector<OneStateResult<T>>) {
        upstream.collect(FilterInstanceCollector<T>(collector))
    }

    class FilterInstanceCollector<T>(
        private val downstream: FlowCollector<OneStateResult<T>>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            when(value) {
                is OneStateResult<*> -> downstream.emit(value as OneStateResult<T>)
            }
        }
    }
}
