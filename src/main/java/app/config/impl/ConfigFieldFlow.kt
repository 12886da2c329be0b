package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.SourcePoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.z0_2

class ConfigFieldFlow(private val upstream: z0_2<DynamicConfig>): Flow<SourcePoint> {
    override suspend fun collect(collector: FlowCollector<SourcePoint>) {
        upstream.map { it.sourcePoint }.collect(collector)
    }
}
