package navigation

import android.content.Intent
import app.model.Reference

/**
 * Reads an intent that opened the app (e.g. a push) and tells what it refers to.
 */
interface SettingsReader {
    fun handleIntent(intent: Intent): Result

    sealed class Result {
        /** The intent refers to [reference]. */
        data class Handled(val reference: Reference) : Result()

        /** The intent is none of this reader's. */
        object NotHandled : Result()
    }
}
