/*
 * A singleton (Float) -> Unit that ignores the value it is given.
 */
package audioplayer.ui

object EmptyFloatCallback: (Float) -> Unit {
    override fun invoke(p1: Float) {}
}
