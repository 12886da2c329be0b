/*
 * Makes the same first-failure keycloak check as the error handler, but waits 100 ms before
 * refreshing the token and returning true. Every other case returns false without logging out or
 * showing an error.
 */
package app.subscription2

import app.consent3.LoginType
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import kotlinx.coroutines.delay

class SubscriptionRetryHandler(
    private val source: RemoteSubscriptionDataSourceImpl
) : suspend (NetworkException, Long) -> Boolean {
    override suspend fun invoke(exception: NetworkException, errorCode: Long): Boolean {
        if (errorCode == 0L && source.loginType.value === LoginType.keycloak) {
            delay(100L)
            source.internalAccessTokenProvider.refreshAccessToken()
            return true
        }
        return false
    }
}
