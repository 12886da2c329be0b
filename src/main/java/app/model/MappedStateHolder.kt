/*
 * Forwards refresh requests to another StateSource and exposes that source's state flow after the
 * given mapper has transformed it.
 */
package app.model

import kotlinx.coroutines.flow.Flow

class MappedStateHolder<T>(
    private val source: StateSource<T>,
    mapper: (Flow<OneInclusiveState<T>>) -> Flow<OneInclusiveState<T>>,
) : StateSource<T> {

    override fun setRefreshing(refreshing: Boolean) {
        source.setRefreshing(refreshing)
    }

    override val state = mapper(source.state)
}
