/*
 * Works out the current login state and publishes it into the controller's shared state holder.
 * For the mhsid and piano login types, the stored subscription e-mail decides the state. For every
 * other type, the persisted auth state decides it, and the e-mail is only attached.
 */
package app.login.controller

import app.consent3.LoginType
import auth.state.isAuthorized
import login.event.LoginStateEvent
import kotlinx.coroutines.flow.first

internal class LoginStateUpdater(private val controller: LoginStateControllerImpl) {

    suspend fun run() {
        val subscriptionInfo = controller.localSubscriptionDataSource.getSubscription()
        val subUserEmail = subscriptionInfo?.subscriptionInformation?.userEmail

        // mhsid, Piano: if the subscription has a user e-mail, show it, otherwise
        // treat the user as logged out.
        // keycloak: check auth.state.
        if (controller.loginTypeProvider.getSource()
                .first() == LoginType.mhsid || controller.loginTypeProvider.getSource().first() == LoginType.piano
        ) {
            // An empty e-mail counts as logged out, just as null does.
            if (!subUserEmail.isNullOrEmpty()) {
                controller.stateScope.value = LoginStateEvent.LoggedIn(subUserEmail, true)
            } else {
                controller.stateScope.value = LoginStateEvent.LogoutState
            }
        } else { // keycloak: check auth.state
            val authState = controller.authStateManager.loadAuthState()

            if (authState.isAuthorized) {
                // If the auth state is authorized but has no access token, the current state value
                // is left untouched.
                authState.accessToken?.let {
                    controller.stateScope.value = LoginStateEvent.LoggedIn(subUserEmail.orEmpty(), true)
                }
            } else {
                controller.stateScope.value = LoginStateEvent.LogoutState
            }
        }
    }
}
