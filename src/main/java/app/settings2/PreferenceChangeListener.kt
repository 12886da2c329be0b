package app.settings2

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

/** Sends the key of each changed preference to [channel]. */
internal class PreferenceChangeListener(
    private val channel: SendChannel<String>,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key != null) channel.trySend(key)
    }
}
