/*
 * Declares creation of an Intent from a destination, a tag, a colored value and optional tracking.
 */
package navigation

import android.content.Intent
import app.model.Tracking

interface IntentFactory {
    fun createIntent(
        destination: String,
        tag: String,
        colored: String,
        tracking: Tracking?
    ): Intent
}
