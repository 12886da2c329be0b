/*
 * Typed preference key for a Boolean setting, identified by its key.
 */
package app.settings

data class BooleanPref(
    override val key: String,
) : Pref<Boolean>()
