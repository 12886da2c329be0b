/*
 * A stateless singleton lambda that ignores every call made to it.
 */
package audioplayer.ui

object EmptyCallback: () -> Unit {
    override fun invoke() {}
}
