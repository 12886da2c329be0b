/*
 * Reads a typed preference, giving null when its key is absent.
 */
package app.settings2

import android.content.SharedPreferences
import app.settings.BooleanPref
import app.settings.IntPref
import app.settings.LongPref
import app.settings.LongSetPref
import app.settings.Pref
import app.settings.StringPref

internal object PreferenceReader {
    fun <T> SharedPreferences.readPreference(pref: Pref<T>): T? = when {
        // The subtype picks the getter, string sets become Long sets via toLong, and the result is
        // cast unchecked to T.
        contains(pref.key) -> when (pref) {
            is BooleanPref -> getBoolean(pref.key, true)
            is IntPref -> getInt(pref.key, 0)
            is LongPref -> getLong(pref.key, 0L)
            is LongSetPref -> getStringSet(pref.key, null)?.map { it.toLong() }?.toSet()
            is StringPref -> getString(pref.key, null)
        }
        else -> null
    } as T?
}
