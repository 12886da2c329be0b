/*
 * Adapts a Kotlin function to java.util.function.Predicate by delegating test.
 */
package app.web

import java.util.function.Predicate

internal class FunctionPredicate<T>(val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
