/*
 * Typed preference key for a setting holding a set of Longs.
 */
package app.settings

data class LongSetPref(
    override val key: String,
) : Pref<Set<Long>>()
