/*
 * Maps each state from the source to an ErrorModel, or to null when there is no error. It produces
 * one output per input and starts a new source collection for each collector.
 */
package articledetail

import app.model.ErrorModel
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Error State
class ErrorStateFlow(private val source: Flow<OneInclusiveState<*>>) : Flow<ErrorModel?> {
    override suspend fun collect(collector: FlowCollector<ErrorModel?>) {
        source.collect(ErrorStateCollector(collector))
    }

    class ErrorStateCollector(private val collector: FlowCollector<ErrorModel?>) :
        FlowCollector<OneInclusiveState<*>> {
        override suspend fun emit(value: OneInclusiveState<*>) {
            // The outer let is not a safe call, so a state without an error still emits null
            // instead of being skipped.
            value.getError()?.let { ErrorModel.ErrorModelFactory.fromThrowable(it) }.let {
                collector.emit(it)
            }
        }
    }
}
