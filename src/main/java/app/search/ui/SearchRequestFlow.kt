/*
 * Converts each upstream Unit signal into one BlankTerm emission, so each signal becomes a
 * blank-term state downstream.
 */
package app.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.search.ui.SearchViewModel.State.BlankTerm

class SearchRequestFlow(
    private val upstream: Flow<Unit>
) : Flow<BlankTerm> {

    override suspend fun collect(collector: FlowCollector<BlankTerm>) {
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                collector.emit(BlankTerm)
            }
        })
    }
}
