/*
 * Called with a consent event, this writes the preset attribute to the push repository only for a
 * Provided event whose vendors have elroNexEnabled set.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import app.consent2.ConsentEvent
import app.subscription.SubscriptionBase

internal class PushModuleImplSetSubscriptionAttributeClosure1x1(
    private val pushModule: PushModuleImpl,
    private val attribute: SubscriptionBase
) : suspend (ConsentEvent) -> Unit {
    override suspend fun invoke(event: ConsentEvent) {
        if (event is ConsentEvent.Provided) {
            if (event.information.vendors.elroNexEnabled) {
                pushModule.pushRepository.setSubscriptionAttribute(attribute)
            }
        }
    }
}
