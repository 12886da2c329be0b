/*
 * Declares a single yes/no check of a string key against an Android Context.
 */
package app.consent.callbacks

import android.content.Context

interface ContextStringCheck {
    fun isAllowed(context: Context, key: String): Boolean
}
