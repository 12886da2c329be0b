/*
 * Wraps an intent as a no-argument function that, when invoked, passes it to the activity's
 * navigationManager.
 */
package app.main

import android.content.Intent
import de.fenvatec.oneapp.MainActivity

internal class IntentHandlerAction(
    private val activity: MainActivity,
    private val intent: Intent,
) : () -> Unit {
    override fun invoke() {
        activity.navigationManager.handleIntent(intent)
    }
}
