/*
 * Decides what happens after a subscription request fails. It returns true once it has refreshed
 * the access token. Otherwise it logs out the current access state, shows an invalid-token error
 * and returns false.
 */
package app.subscription2

import app.consent3.LoginType
import app.model.TokenState
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException

class SubscriptionErrorHandler(
    private val source: RemoteSubscriptionDataSourceImpl
) : suspend (NetworkException, Long) -> Boolean {
    override suspend fun invoke(exception: NetworkException, errorCode: Long): Boolean {
        // First failure with a keycloak login: refresh the token and retry
        if (errorCode == 0L && source.loginType.value === LoginType.keycloak) {
            source.internalAccessTokenProvider.refreshAccessToken()
            return true
        }

        // Logout is skipped when no access state is held, but the error is still shown.
        source.accessState.value?.let {
            source.loginHandler.handleLogout(it, null)
        }
        source.loginErrorDialogHandler.populateError(TokenState.InvalidToken)
        return false
    }
}
