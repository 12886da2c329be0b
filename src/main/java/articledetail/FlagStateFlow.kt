/*
 * Exposes the loading flag of each state in the source as its own flow. The source is collected
 * afresh for each collector.
 */
package articledetail

import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flag State
class FlagStateFlow(private val source: Flow<OneInclusiveState<*>>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(FlagStateCollector(collector))
    }

    class FlagStateCollector(private val collector: FlowCollector<Boolean?>) :
        FlowCollector<OneInclusiveState<*>> {
        override suspend fun emit(value: OneInclusiveState<*>) {
            // Emits once per state, including repeated values, and applies no distinct filter.
            value.isLoading.let {
                collector.emit(it)
            }
        }
    }
}
