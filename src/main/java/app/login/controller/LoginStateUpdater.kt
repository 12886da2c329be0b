package app.login.controller

import app.consent3.LoginType
import auth.state.isAuthorized
import event.LoginStateEvent
import kotlinx.coroutines.flow.first

internal class LoginStateUpdater(private val controller: LoginStateControllerImpl) {

    suspend fun run() {
        val subscriptionInfo = controller.localSubscriptionDataSource.getSubscription()
        val subUserEmail = subscriptionInfo?.subscriptionInformation?.userEmail

        // mhsid, Piano: if the subscription has a user e-mail, show it, otherwise
        // treat the user as logged out.
        // keycloak: check auth.state.
        if (controller.loginTypeProvider.tokenFlow()
                .first() == LoginType.mhsid || controller.loginTypeProvider.tokenFlow().first() == LoginType.piano
        ) {
            if (!subUserEmail.isNullOrEmpty()) {
                controller.stateScope.value = LoginStateEvent.Login(subUserEmail, true)
            } else {
                controller.stateScope.value = LoginStateEvent.LogoutState
            }
        } else { // keycloak: check auth.state
            val authState = controller.authStateManager.current()

            if (authState.isAuthorized) {
                authState.accessToken?.let {
                    LoginStateEvent.LoggedIn
                }
            } else {
                controller.stateScope.value = LoginStateEvent.LogoutState
            }
        }
    }
}
