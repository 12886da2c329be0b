package de.fenvatec.oneapp.oneapp.login.impl

import app.login.controller.UserStateController
import app.model.TokenState
import auth.state.LoginErrorDialogHandler
import kotlinx.coroutines.flow.StateFlow
import login.event.BaseEvent
import login.event.LoginStateEvent
import login.subscription.AuthSession

/**
 * The login module that the rest of the app asks for the user's session: the login and subscription state and its
 * tokens are kept by the [UserStateController]; token errors are shown by the [LoginErrorDialogHandler].
 */
class LoginModuleImpl(
    private val userStateController: UserStateController,
    private val loginErrorDialogHandler: LoginErrorDialogHandler,
) : AuthSession {

    override val subscriptionStateFlow: StateFlow<BaseEvent>
        get() = userStateController.getUserStateFlow()

    /** The subscription token that requests for paid content are sent with; empty when there is none. */
    override suspend fun fetchAccessToken(): String = userStateController.getValidSubscriptionToken().orEmpty()

    /** Keeps the subscription token that a response of the content server handed over. */
    override fun setUserName(userName: String) {
        userStateController.removeUserId(userName)
    }

    /** Keeps the Piano access token that a response of the content server handed over. */
    override fun setAccessToken(accessToken: String) {
        userStateController.setUserId(accessToken)
    }

    override suspend fun refreshSubscriptions() {
        userStateController.refreshTokens(null)
    }

    /** Restores the session: takes [accessToken] as the new access token, when there is one, and refreshes the subscription. */
    override suspend fun restoreSession(accessToken: String?) {
        userStateController.refreshTokens(accessToken)
    }

    override val isGuest: Boolean
        get() = subscriptionStateFlow.value.loginEvent !is LoginStateEvent.LoggedIn

    override fun isAuthenticated(): Boolean = subscriptionStateFlow.value.loginEvent is LoginStateEvent.LoggedIn

    /** Whether a request with a token in [state] may go on; a token error is shown to the user. */
    override fun canAccess(state: TokenState): Boolean {
        if (state == TokenState.Ok) return true
        loginErrorDialogHandler.populateError(state)
        return false
    }
}
