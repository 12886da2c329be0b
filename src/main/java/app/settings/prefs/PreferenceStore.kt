/*
 * Keeps typed preferences in one private SharedPreferences file, and reads and writes each Pref by
 * its key. One eager shared flow of changed keys feeds all observers. Observe narrows that flow to
 * one key, adds a first emission when collection starts, and reads the stored value again on each
 * match. readDefault then puts a fallback in place of null through PrefMapFlow.
 */
package app.settings.prefs

import android.content.Context
import androidx.core.content.edit
import app.pausing.ScopeWithDispatchers
import app.settings.BooleanPref
import app.settings.IntPref
import app.settings.LongPref
import app.settings.LongSetPref
import app.settings.Pref
import app.settings.StringPref
import app.settings2.PreferenceChangesCollector
import app.settings2.PreferenceReader
import java.io.Serializable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class PreferenceStore(context: Context) : SettingsStore {

    private val preferences = context
        .getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)

    // Keys of preferences as they change, shared by all observers.
    private val flow: SharedFlow<String> = with(PreferenceChangesCollector) { preferences.changes() }.shareIn(
        scope = ScopeWithDispatchers(),
        started = SharingStarted.Eagerly,
    )

    /**
     * Gives fallback whenever read returns null, so the result is non-null only when fallback is
     * non-null.
     */
    override fun <T> readOr(pref: Pref<T>, fallback: T): T = read(pref) ?: fallback

    override fun <T : Serializable> readDefault(
        pref: Pref<T>,
        fallback: T,
    ): Flow<T> = observe(pref)
        .mapPrefDefault(fallback)

    /**
     * Only removes the entry stored under the raw key; no value is written.
     */
    override fun writeRaw(key: String) {
        preferences.edit {
            remove(key)
        }
    }

    override fun <T> read(pref: Pref<T>): T? = with(PreferenceReader) { preferences.readPreference(pref) }

    /**
     * A null value removes the key instead of storing null, so a later read finds it absent.
     */
    override fun <T> write(pref: Pref<T>, value: T?) {
        preferences.edit {
            if (value == null) {
                remove(pref.key)
            } else {
                // Long sets are stored as string sets, so {1, 20} becomes {"1", "20"}; a pref of
                // any other type matches no branch and stores nothing.
                when (pref) {
                    is StringPref -> putString(pref.key, value as String)
                    is BooleanPref -> putBoolean(pref.key, value as Boolean)
                    is LongSetPref -> putStringSet(
                        pref.key,
                        (value as Set<Long>).map { it.toString() }.toSet(),
                    )
                    is LongPref -> putLong(pref.key, value as Long)
                    is IntPref -> putInt(pref.key, value as Int)
                }
            }
        }
    }

    // Emits the current value first, then again whenever the key changes.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun <T> observe(pref: Pref<T>): Flow<T?> = PrefFilterFlow(flow, pref)
        .onStart { emit(pref.key) }
        .mapLatest { read(pref) }
}

/**
 * The cast is unchecked: PrefMapFlow emits Any?, so this holds only if every non-null source value
 * really is a T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Serializable> Flow<Any?>.mapPrefDefault(
    defaultValue: T,
): Flow<T> = PrefMapFlow(this, defaultValue) as Flow<T>
