/*
 * A cold flow wrapper: each collect starts a new collection of the upstream and forwards matching
 * values through the downstream collector in the same coroutine.
 */
package feed.ui

import app.article.state.StabilityMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the StableEmptyState values of the upstream flow.
class FilteredFlow(
  private val upstream: Flow<Any>,
) : Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(
      object : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
          // The check is by type only, so every StableEmptyState instance passes whatever it
          // contains.
          if (value is StabilityMarker.StableEmptyState) collector.emit(value)
        }
      },
    )
  }
}
