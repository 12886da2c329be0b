package app.settings.prefs

import app.settings.BooleanPref
import app.settings.Pref
import store.DataFlow
import java.io.Serializable

interface SettingsStore {
    fun <T> read(key: Pref<T>): T?

    fun <T> readOr(
        key: Pref<T>,
        default: T,
    ): T

    fun <T> write(
        key: Pref<T>,
        value: T,
    )

    fun writeRaw(value: String)

    fun readDefault(
        key: Pref<*>,
        default: Serializable,
    ): PrefMapFlow

    fun observe(key: Pref<*>): DataFlow

    companion object {
        val animateToolbarKey = BooleanPref("key.animate.toolbar")
    }
}
