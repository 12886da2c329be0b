/*
 * On each login state change, the push repository's subscription attribute is set to Plus or Free
 * depending on active subscriptions. The state value itself is not read.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import login.event.LoginInfoState
import app.subscription.SubscriptionPlan
import app.subscription.SubscriptionType
import kotlinx.coroutines.flow.FlowCollector
import login.subscription.hasActiveSubscriptions

internal class PushModuleImplInitClosure1x2x1(
    private val pushModule: PushModuleImpl
) : FlowCollector<LoginInfoState> {

    override suspend fun emit(value: LoginInfoState) {
        // Without consent nothing is written, so the attribute keeps its previous value.
        if (!pushModule.consentModule.hasConsent()) {
            return
        }
        pushModule.pushRepository.setSubscriptionAttribute(
            SubscriptionType(
                if (pushModule.loginModule.hasActiveSubscriptions()) {
                    SubscriptionPlan.Plus
                } else {
                    SubscriptionPlan.Free
                }
            )
        )
    }
}
