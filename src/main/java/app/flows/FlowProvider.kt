package app.flows

import kotlinx.coroutines.flow.b1_2

interface FlowProvider {
    fun createFlow(
        from: String,
        bolean: Boolean
    ): b1_2<*>
}
