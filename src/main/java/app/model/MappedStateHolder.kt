package app.model

import kotlinx.coroutines.flow.Flow

class MappedStateHolder(
    private val source: StateSource<Any>,
    mapper: (Flow<OneInclusiveState<Any>>) -> Flow<OneInclusiveState<Any>>,
) : StateSource<Any> {

    override fun setRefreshing(refreshing: Boolean) {
        source.setRefreshing(refreshing)
    }

    override val state = mapper(source.state)
}
