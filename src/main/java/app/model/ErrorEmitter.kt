package app.model

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEmitter {

    suspend operator fun invoke(collector: FlowCollector<ExclusiveState<*>>, cause: Throwable) {

        val thisCollectorState = FlowCollector::class.simpleName
        val callingFunctionName = Exception().stackTrace.firstOrNull()?.methodName
        cause.toString()
        collector.emit(Failure(cause))
    }
}
