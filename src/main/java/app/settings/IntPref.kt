/*
 * Typed preference key for an Int setting, with a default key.
 */
package app.settings

data class IntPref(
    override val key: String = "key.article.count",
) : Pref<Int>()
