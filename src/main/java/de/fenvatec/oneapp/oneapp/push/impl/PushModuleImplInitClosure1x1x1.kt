/*
 * Once a true value arrives, consent events are handed to ConsentEventCollector; false does
 * nothing.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import com.elronex.ElroNex
import kotlinx.coroutines.flow.FlowCollector

internal class PushModuleImplInitClosure1x1x1(
    private val pushModule: PushModuleImpl, private val elroNex: ElroNex
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // collect suspends until the events flow ends, so this emit does not return while
            // collection runs.
            pushModule.consentModule.events
                .collect(ConsentEventCollector(pushModule, elroNex))
        }
    }
}
