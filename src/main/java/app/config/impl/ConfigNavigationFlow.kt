/*
 * Emits each upstream config's tracking part, which may be null, so collectors must handle
 * absence. Each collect re-collects the upstream.
 */
package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.StaticTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ConfigNavigationFlow(
    private val upstream: Flow<DynamicConfig>
): Flow<StaticTracking?> {
    override suspend fun collect(collector: FlowCollector<StaticTracking?>) {
        upstream.map { it.tracking }.collect(collector)
    }
}
