/*
 * Supplies the Firebase Messaging registration token as a flow. Construction requests the current
 * token, and updateToken pushes later values; both go into one replaying shared flow.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.prileno.TokenProvider

class TokenHandlerImpl : TokenProvider {

    /**
     * replay = 1 keeps the newest token for late subscribers. tryEmit returns false rather than
     * suspending if a slow collector leaves the single buffer slot full.
     */
    private val currentToken = MutableSharedFlow<String>(replay = 1)

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onTokenTaskComplete(it, this, currentToken)
        }
    }

    companion object {
        private fun onTokenTaskComplete(
            task: Task<String>,
            tokenHandlerImpl: TokenHandlerImpl,
            currentToken: MutableSharedFlow<String>
        ) {
            // A failed or cancelled task emits nothing, so token stays empty until updateToken is
            // called.
            if (task.isComplete && task.isSuccessful) {
                currentToken.tryEmit(task.result.toString())
            }
        }
    }

    override val token: Flow<String> = currentToken.asSharedFlow()

    fun updateToken(token: String) {
        currentToken.tryEmit(token)
    }
}
