/*
 * A singleton no-argument function whose invoke does nothing, reusable as a handler.
 */
package audioplayer.ui

object EmptyAction: () -> Unit {
    override fun invoke() {}
}
