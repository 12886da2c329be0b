/*
 * First stage of the successData chain: it maps each collected state to its data Maybe, Nothing
 * included, and emits these in upstream order.
 */
package app.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its data.
class SuccessDataFlow(private val upstream: Flow<OneInclusiveState<Any>>) : Flow<Maybe<Any>> {

    override suspend fun collect(collector: FlowCollector<Maybe<Any>>) {
        upstream.collect(SuccessDataCollector(collector))
    }

    class SuccessDataCollector(
        private val downstream: FlowCollector<Maybe<Any>>
    ) : FlowCollector<OneInclusiveState<Any>> {

        override suspend fun emit(stateSnapshot: OneInclusiveState<Any>) {

            // The error and isLoading values are dropped at this stage.
            val data: Maybe<Any> = stateSnapshot.data
            downstream.emit(data)
        }
    }
}
