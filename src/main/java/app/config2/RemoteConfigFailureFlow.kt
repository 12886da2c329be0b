/*
 * Re-emits each upstream config as a state that always carries the given error, with a null config
 * as Maybe.Nothing and a present one as Maybe.Just.
 */
package app.config2

import app.consent3.DynamicConfig
import app.model.Maybe
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigFailureFlow(
    val upstream: Flow<DynamicConfig?>,
    val error: Throwable,
) : Flow<OneInclusiveState<DynamicConfig>> {
    override suspend fun collect(collector: FlowCollector<OneInclusiveState<DynamicConfig>>) {
        // Each upstream value yields exactly one emission, in the same order.
        upstream.collect { config ->
            collector.emit(
                OneInclusiveState(
                    data = if (config != null) Maybe.Just(config) else Maybe.Nothing,
                    error = Maybe.Just(error),
                    false,
                )
            )
        }
    }
}
