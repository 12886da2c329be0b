/*
 * Typed preference key for a String setting, identified by its key.
 */
package app.settings

data class StringPref(
    override val key: String,
) : Pref<String>()
