package de.fenvatec.oneapp.oneapp.push.impl

import app.login.LoginInfoState
import app.subscription.SubscriptionPlan
import app.subscription.SubscriptionTypeValue
import kotlinx.coroutines.flow.FlowCollector
import login.subscription.hasActiveSubscriptions

internal class PushModuleImplInitClosure1x2x1(
    private val pushModule: PushModuleImpl
) : FlowCollector<LoginInfoState> {

    override suspend fun emit(value: LoginInfoState) {
        if (!pushModule.consentModule.hasConsent()) {
            return
        }
        pushModule.pushRepository.setSubscriptionAttribute(
            SubscriptionTypeValue(
                if (pushModule.loginModule.hasActiveSubscriptions()) {
                    SubscriptionPlan.Plus
                } else {
                    SubscriptionPlan.Free
                }
            )
        )
    }
}
