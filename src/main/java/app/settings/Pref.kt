/*
 * Sealed base for typed preference keys; each subclass fixes the value type.
 */
package app.settings

sealed class Pref<T> {

    abstract val key: String
}
