package news.feed.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to the source again.
 */
class CollapsedGroupIdsFlow constructor(
    private val source: Flow<String?>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        source.collect(CollapsedGroupIdsCollector(collector))
    }

    // Splits the stored comma separated ids into a set; no stored value gives an empty set
    class CollapsedGroupIdsCollector(
        private val downstream: FlowCollector<Set<String>>
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // For example "a,b,a" gives {"a", "b"}, kept in first-seen order.
            val ids = value?.split(",")?.toSet()
            downstream.emit(ids ?: emptySet())
        }
    }
}
