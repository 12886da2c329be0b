/*
 * A shared no-argument object whose invoke performs no action.
 */
package audioplayer.ui

object EmptySeekAction: () -> Unit {
    override fun invoke() {}
}
