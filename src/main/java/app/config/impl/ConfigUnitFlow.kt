/*
 * Narrows each upstream config to its stores. It is cold, so it does nothing until collected, and
 * each collect collects the upstream once.
 */
package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.Stores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ConfigUnitFlow(private val upstream: Flow<DynamicConfig>) : Flow<Stores> {
    override suspend fun collect(collector: FlowCollector<Stores>) {
        upstream.map { it.stores }.collect(collector)
    }
}
