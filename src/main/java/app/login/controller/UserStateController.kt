package app.login.controller

import kotlinx.coroutines.flow.StateFlow
import login.event.BaseEvent

/** The user's login and subscription state, and the tokens it is kept with. */
interface UserStateController {

    /** Keeps the Piano access token. */
    fun setUserId(userId: String?)

    /** The kept Piano access token. */
    fun getUserId(): String?

    /** Takes [newUserId] as the new access token, when there is one, and refreshes the subscription. */
    suspend fun refreshTokens(newUserId: String?)

    /** Keeps the subscription token. */
    fun removeUserId(userId: String?)

    /** The subscription token, after a refresh of the subscription when its state is not known. */
    suspend fun getValidSubscriptionToken(): String?

    /** Drops the kept subscription. */
    suspend fun refreshUser()

    /** The login event and the subscription state. */
    fun getUserStateFlow(): StateFlow<BaseEvent>
}
