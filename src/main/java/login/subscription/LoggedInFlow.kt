/*
 * Turns each upstream event into whether its login event is LoggedIn. It emits one Boolean per
 * event and does not drop repeats.
 */
package login.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import login.event.BaseEvent
import login.event.LoginStateEvent

class LoggedInFlow(private val upstream: Flow<BaseEvent>) : Flow<Boolean> {
    /**
     * Each collection collects upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            collector.emit(it.loginEvent is LoginStateEvent.LoggedIn)
        }
    }
}
