/*
 * Emits each upstream config's optional SSO fallback credentials, or null when absent. Every
 * collect runs the upstream again and forwards the mapped values.
 */
package app.config.impl

import app.consent3.Credentials
import app.consent3.DynamicConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class SsoFallbackFlow(private val upstream: Flow<DynamicConfig>): Flow<Credentials?> {
    override suspend fun collect(collector: FlowCollector<Credentials?>) {
        upstream.map { it.ssoFallback }.collect(collector)
    }
}
