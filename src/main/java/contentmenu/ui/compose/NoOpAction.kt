/*
 * A do-nothing callback, used for example by the search bar preview.
 */
package contentmenu.ui.compose

object NoOpAction : () -> Unit {

    override fun invoke() {}
}
