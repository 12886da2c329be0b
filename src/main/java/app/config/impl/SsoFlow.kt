package app.config.impl

import app.consent3.Credentials
import app.consent3.DynamicConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.z0_2

class SsoFlow(private val upstream: z0_2<DynamicConfig>): Flow<Credentials> {
    override suspend fun collect(collector: FlowCollector<Credentials>) {
        upstream.map { it.sso }.collect(collector)
    }
}
