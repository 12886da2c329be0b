/*
 * Wraps a no-argument callback as a function object that forwards every invocation to it.
 */
package devsettings.ui

class ClickCallbackAdapter(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
