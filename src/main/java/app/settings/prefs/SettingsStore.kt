/*
 * Contract for typed preference storage: synchronous reads with or without a fallback, writes, and
 * Flow-based observation of a single Pref.
 */
package app.settings.prefs

import app.settings.BooleanPref
import app.settings.Pref
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

interface SettingsStore {

    fun <T> readOr(pref: Pref<T>, fallback: T): T

    fun <T : Serializable> readDefault(pref: Pref<T>, fallback: T): Flow<T>

    fun writeRaw(key: String)

    fun <T> read(pref: Pref<T>): T?

    fun <T> write(pref: Pref<T>, value: T?)

    /**
     * Values are nullable, so observers must handle a pref that has never been set.
     */
    fun <T> observe(pref: Pref<T>): Flow<T?>

    companion object Keys {
        val animateToolbarKey = BooleanPref("key.animate.toolbar")
    }
}
