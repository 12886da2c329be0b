package launch

import android.content.Intent
import targets.IntentTarget

/**
 * Makes the intent that opens a navigation target outside the app (browser, custom tab, mail, phone ...).
 */
interface ConfigProvider {
    /** The intent for [target], or null when it isn't opened outside the app. */
    fun createIntent(target: IntentTarget): Intent?
}
