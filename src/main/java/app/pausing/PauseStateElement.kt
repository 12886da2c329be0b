/*
 * Implements Pausable: setPaused writes into a state flow built from false, and pausedFlow returns
 * that same flow.
 */
package app.pausing

import state.StateFlowFactory

internal class PauseStateElement : Pausable {
    private val pausedState = StateFlowFactory(false)

    /**
     * Returning Pausable.Key is what lets coroutineContext[Pausable] find this element.
     */
    override val key get() = Pausable.Key

    override fun setPaused(paused: Boolean) {
        pausedState.value = paused
    }

    override fun pausedFlow() = pausedState
}
