package app.login2

import android.content.Intent

/**
 * Provides intents for logging in and out
 */
interface AuthIntentProvider {
    /**
     * Null means no intent could be built, and callers must handle it.
     */
    fun getLogoutIntent(): Intent?

    fun getLoginIntent(): Intent?
}
