package app.subscription2

import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.ApiSubscription
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import vn.e0_2
import xn.a_2
import xn.o_2

interface SubscriptionApi {
    @o_2("service/sso/token/subscription")
    suspend fun requestSubscriptionToken(
        @a_2 subscriptionRequestBody: SubscriptionRequestBody
    ): e0_2<ApiSubscription>
}
