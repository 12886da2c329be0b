/*
 * Converts a stream of SpLibWrapper events into a stream of action results: resolved, failed and
 * cancelled events each map to a result, and every other event is dropped.
 */
package consent

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionResultFlow(private val source: Flow<SpLibWrapper.Event>) :
    Flow<SpLibWrapper.ActionResult> {

    override suspend fun collect(collector: FlowCollector<SpLibWrapper.ActionResult>) {
        source.collect { event ->
            val actionResult = when (event) {
                is SpLibWrapper.Event.Resolved -> {
                    SpLibWrapper.ActionResult.Done(event.contents, event.stateResponse)
                }
                is SpLibWrapper.Event.Failed -> SpLibWrapper.ActionResult.Error(event.error)
                is SpLibWrapper.Event.Cancelled -> SpLibWrapper.ActionResult.Empty
                else -> null
            }
            // Events that the else branch maps to null are skipped, so the collector receives only
            // the three mapped outcomes.
            actionResult?.let { collector.emit(actionResult) }
        }
    }
}
