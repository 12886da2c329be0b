/*
 * Declares delegate-style getValue and setValue operations keyed by the owning reference and the
 * property.
 */
package app.ads.flags

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> : ValueAccessor<T, V> {

    fun getValue(thisRef: T, property: KProperty<*>): V

    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
