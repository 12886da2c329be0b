package app.settings.flow

import kotlinx.coroutines.flow.b1_2

interface PreferenceFlowSource {
	fun observe(key: String, defaultValue: Boolean): b1_2<Boolean>
}
