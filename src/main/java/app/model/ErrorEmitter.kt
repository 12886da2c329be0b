/*
 * Emits a Failure wrapping the given cause to the supplied state collector.
 */
package app.model

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEmitter {

    suspend operator fun invoke(collector: FlowCollector<ExclusiveState<*>>, cause: Throwable) {
        collector.emit(Failure(cause))
    }
}
