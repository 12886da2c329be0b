/*
 * Retrofit declaration of a suspending POST that sends a SubscriptionRequestBody and returns the
 * raw Response, so callers check the status and body themselves.
 */
package app.subscription2

import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.ApiSubscription
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionApi {
    @POST("service/sso/token/subscription")
    suspend fun requestSubscriptionToken(
        @Body subscriptionRequestBody: SubscriptionRequestBody
    ): Response<ApiSubscription>
}
