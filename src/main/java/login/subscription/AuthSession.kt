package login.subscription

import app.model.TokenState
import kotlinx.coroutines.flow.StateFlow

import login.event.BaseEvent

interface AuthSession {
    val subscriptionStateFlow: StateFlow<BaseEvent>
    suspend fun fetchAccessToken(): String
    fun setUserName(userName: String)
    fun setAccessToken(accessToken: String)
    suspend fun refreshSubscriptions()
    suspend fun restoreSession(accessToken: String?)

    val isGuest: Boolean

    fun isAuthenticated(): Boolean
    fun canAccess(state: TokenState): Boolean
}
