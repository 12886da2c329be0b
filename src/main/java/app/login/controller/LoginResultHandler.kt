/*
 * Contract for consuming login results: intents and events feed in, and callers observe the
 * resulting login state as a StateFlow.
 */
package app.login.controller

import android.content.Intent
import login.event.LoginStateEvent
import kotlinx.coroutines.flow.StateFlow

interface LoginResultHandler {
    fun getLoginStateFlow(): StateFlow<LoginStateEvent>

    suspend fun handleRedirectIntent(intent: Intent)

    suspend fun handleLoginIntent(intent: Intent)

    suspend fun handleLoginEvent(event: LoginStateEvent)
}
