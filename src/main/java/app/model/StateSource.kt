/*
 * Defines something that exposes a state flow and can be asked to refresh.
 */
package app.model

import kotlinx.coroutines.flow.Flow

interface StateSource<T> {
    fun setRefreshing(refreshing: Boolean)
    val state: Flow<OneInclusiveState<T>>
}
