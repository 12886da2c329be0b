/*
 * Maps each upstream search state to a Boolean that is true only for BlankTerm, giving exactly one
 * flag per state.
 */
package app.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import app.search.ui.SearchViewModel.State
import app.search.ui.SearchViewModel.State.BlankTerm

class IsSearchFlow(private val upstream: Flow<State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .map { it is BlankTerm }
            .collect(collector)
    }
}
