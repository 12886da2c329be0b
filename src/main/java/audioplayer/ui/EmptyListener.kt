/*
 * A singleton no-argument lambda whose invoke has an empty body.
 */
package audioplayer.ui

object EmptyListener: () -> Unit {
    override fun invoke() {}
}
