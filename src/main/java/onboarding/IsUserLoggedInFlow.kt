/*
 * Turns a flow of events into a flow of booleans, true when an event's login state is the
 * logged-in state; each collection collects the upstream again through a wrapping collector.
 */
package onboarding

import login.event.BaseEvent
import login.event.LoginStateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInFlow(
    private val upstream: Flow<@ParameterName(name = "value") BaseEvent>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsUserLoggedInCollector(collector))
    }

    // Maps each event to whether its state is the logged-in state.
    private class IsUserLoggedInCollector(
        private val collector: FlowCollector<@ParameterName(name = "value") Boolean>
    ) : FlowCollector<@ParameterName(name = "value") BaseEvent> {
        override suspend fun emit(state: BaseEvent) {
            // Every other state emits false.
            collector.emit(state.loginEvent is LoginStateEvent.LoggedIn)
        }
    }
}
