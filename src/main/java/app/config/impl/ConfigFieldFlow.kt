/*
 * Cold flow that exposes only each config's sourcePoint. Every collect starts a fresh collection
 * of the upstream and forwards the mapped values.
 */
package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.SourcePoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ConfigFieldFlow(private val upstream: Flow<DynamicConfig>): Flow<SourcePoint> {
    override suspend fun collect(collector: FlowCollector<SourcePoint>) {
        upstream.map { it.sourcePoint }.collect(collector)
    }
}
