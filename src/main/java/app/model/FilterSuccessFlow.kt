/*
 * Second stage of the successData chain: it wraps a SuccessDataFlow and, when collected, passes
 * each upstream item through a collector that forwards only the Maybe.Just items downstream.
 */
package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Maybe.Just values of the upstream.
class FilterSuccessFlow(private val upstream: SuccessDataFlow) : Flow<Maybe.Just<Any>> {

    override suspend fun collect(collector: FlowCollector<Maybe.Just<Any>>) {
        upstream.collect(FilterSuccessCollector(collector))
    }

    class FilterSuccessCollector(
        private val downstream: FlowCollector<Maybe.Just<Any>>
    ) : FlowCollector<Maybe<Any>> {

        override suspend fun emit(value: Maybe<Any>) {
            // Maybe.Nothing is dropped, so states without data emit nothing.
            when(value) {
                is Maybe.Just -> downstream.emit(value)
                else -> Unit
            }
        }
    }
}
