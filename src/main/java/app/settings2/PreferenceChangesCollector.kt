package app.settings2

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * This class is used to convert the callback-based invoked listener of
 * [SharedPreferences.OnSharedPreferenceChangeListener] into a [Flow].
 */
internal object PreferenceChangesCollector {

    /**
     * Provides the [Flow] of [SharedPreferences] changes and registers the
     * listener on it. When the flow is disposed, the listener is unregistered.
     **/
    fun SharedPreferences.changes() = callbackFlow {
        // Held by the awaitClose lambda. SharedPreferences keeps only weak references to
        // listeners, so this reference keeps it registered while collecting. callbackFlow fails if
        // awaitClose is never reached.
        val listener = PreferenceChangeListener(this)

        // register the listener.
        registerOnSharedPreferenceChangeListener(listener)

        // unregister the listener when the Flow is disposed.
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
