/*
 * Turns an upstream flow of element-list states into a flow of ContentMenu states. Each downstream
 * collector is wrapped in a mapping collector, so every upstream emission is converted by
 * MenuListMapper as it passes through.
 */
package app.menu2

import app.consent3.Element
import app.menu3.ContentMenu
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentMenuFlow(
    private val upstream: Flow<OneInclusiveState<List<Element>>>
) : Flow<OneInclusiveState<ContentMenu>> {
    
    override suspend fun collect(collector: FlowCollector<OneInclusiveState<ContentMenu>>) {
        // Nothing is cached, so every collection of this flow starts a new collection of the
        // upstream.
        upstream.collect(MappingCollector(collector))
    }
    
    private class MappingCollector(
        private val collector: FlowCollector<OneInclusiveState<ContentMenu>>
    ) : FlowCollector<OneInclusiveState<List<Element>>> {
        
        override suspend fun emit(value: OneInclusiveState<List<Element>>) {
            collector.emit(value.map(MenuListMapper))
        }
    }
}
