/*
 * A singleton () -> Unit whose invoke returns without doing anything.
 */
package audioplayer.ui

object EmptyStopAction: () -> Unit {
    override fun invoke() {}
}
