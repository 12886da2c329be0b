/*
 * Pairs a registered subtype's Type with the parent classes it belongs to.
 */
package app.json2

import java.lang.reflect.Type

data class Types<T : P, out P>(val type: Type, val parents: List<Class<out P>>)
