/*
 * Last stage of the successData chain: it collects from FilterSuccessFlow and emits the unwrapped
 * value of each item.
 */
package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Unwraps the value of each Maybe.Just.
class SuccessValueFlow(private val upstream: FilterSuccessFlow) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SuccessValueCollector(collector))
    }

    class SuccessValueCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The cast holds because upstream emits only Maybe.Just items.
            val data = (value as Maybe.Just<Any>).value
            downstream.emit(data)
        }

    }
}
