/*
 * Typed preference key for a Long setting, with a default key.
 */
package app.settings

data class LongPref(
    override val key: String = "key.article.date",
) : Pref<Long>()
