/*
 * Wraps an index callback in a callable object that forwards it.
 */
package app.rating.ui

internal class IntCallbackAdapter(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        callback(index)
    }
}
