/*
 * Passes through the login event of each upstream event, one value per event, without filtering
 * repeats.
 */
package login.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import login.event.BaseEvent
import login.event.LoginStateEvent

class SubscriptionFlow(private val upstream: Flow<BaseEvent>) : Flow<LoginStateEvent> {
    /**
     * Collecting again collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<LoginStateEvent>) {
        upstream.collect {
            collector.emit(it.loginEvent)
        }
    }
}
