/*
 * Turns a state stream into a stream of each state's isLoading flag, wrapping the downstream
 * collector so every upstream value is cast and forwarded.
 */
package app.article.state

import app.model.OneInclusiveState as FeedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow as a1_2

/** Maps each upstream state to its boolean flag. */
class BooleanFlow(
    private val upstream: a1_2<*>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(BooleanMapCollector(collector))
    }

    private class BooleanMapCollector<T>(
        private val collector: FlowCollector<Boolean?>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The upstream is typed StateFlow<*>, so the cast is unchecked at compile time and
            // throws ClassCastException for any value that is not a FeedState.
            val state = value as FeedState<*>
            collector.emit(state.isLoading)
        }
    }
}
