/*
 * Wraps a no-argument action in a callable object that runs it.
 */
package app.rating.ui

internal class ActionCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
