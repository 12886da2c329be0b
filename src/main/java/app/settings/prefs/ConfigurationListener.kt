/*
 * Adapts a configuration-change lambda to ComponentCallbacks so it can be registered with a
 * Context, and ignores low-memory notices.
 */
package app.settings.prefs

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationListener(
    val listener: (Configuration) -> Unit,
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        listener(newConfig)
    }

    override fun onLowMemory() {
        // NOOP
    }
}
