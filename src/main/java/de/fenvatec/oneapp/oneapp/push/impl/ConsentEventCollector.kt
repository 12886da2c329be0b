/*
 * Turns consent events into push settings. A Provided event sets the push repository's
 * subscription attribute to a plan chosen from the vendor flag and the login state, then passes
 * the current consent to elroNex. Every other event is ignored.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import app.consent2.ConsentEvent
import app.subscription.SubscriptionPlan
import app.subscription.SubscriptionType
import com.elronex.ElroNex
import kotlinx.coroutines.flow.FlowCollector
import login.subscription.hasActiveSubscriptions

internal class ConsentEventCollector(
    private val pushModule: PushModuleImpl, private val elroNex: ElroNex
) : FlowCollector<ConsentEvent> {

    override suspend fun emit(value: ConsentEvent) {
        when (value) {
            is ConsentEvent.Provided -> {
                // The vendor flag is checked first, so a disabled elroNexEnabled gives Empty even
                // for a user with active subscriptions.
                val plan = when {
                    !value.information.vendors.elroNexEnabled -> SubscriptionPlan.Empty
                    pushModule.loginModule.hasActiveSubscriptions() -> SubscriptionPlan.Plus
                    else -> SubscriptionPlan.Free
                }
                pushModule.pushRepository.setSubscriptionAttribute(SubscriptionType(plan))
                elroNex.setTrackingConsent(pushModule.consentModule.hasConsent())
            }

            else -> {}
        }
    }
}
