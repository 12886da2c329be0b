package app.login2

import app.consent3.Credentials
import app.consent3.LoginType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Class to map a Credentials flow to a LoginType flow, skipping missing login types
 */
class MappedTokenFlow(private val upstream: StateFlow<Credentials?>) : Flow<LoginType> {
    override suspend fun collect(collector: FlowCollector<LoginType>) {
        // A StateFlow never completes, so this suspends until the collector is cancelled.
        upstream.collect(MappedTokenCollector(collector))
    }

    /**
     * Emit the login type from the Credentials flow to the collector
     */
    private class MappedTokenCollector<T>(
            private val collector: FlowCollector<LoginType>
    ) : FlowCollector<T> {
        /**
         * A null Credentials or a null loginType emits nothing, and the cast holds because the
         * upstream only carries Credentials?.
         */
        override suspend fun emit(value: T) {
            (value as Credentials?)?.loginType?.let { collector.emit(it) }
        }
    }
}
