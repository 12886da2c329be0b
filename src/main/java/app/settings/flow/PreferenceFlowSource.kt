/*
 * Declares observing a boolean setting by key as a StateFlow with a default.
 */
package app.settings.flow

import kotlinx.coroutines.flow.StateFlow

interface PreferenceFlowSource {
	fun observe(key: String, defaultValue: Boolean): StateFlow<Boolean>
}
