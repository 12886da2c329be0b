/*
 * Turns a replayed Boolean trigger into shared state: each setRefreshing call emits its flag, and
 * the mapper converts trigger values into states.
 */
package app.model

import flowutil.shareFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ReplayStateHolder<T>(
    fetchOnOpen: Boolean,
    mapper: (Flow<Boolean>) -> Flow<OneInclusiveState<T>>,
) : StateSource<T> {

    private val trigger = MutableSharedFlow<Boolean>(replay = 1)

    init {
        if (fetchOnOpen) {
            // Seeds the replay cache with false, so collectors get a non-refreshing trigger
            // without waiting for setRefreshing.
            trigger.tryEmit(false)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        trigger.tryEmit(refreshing)
    }

    override val state = mapper(trigger).shareFlow()
}
