/*
 * Wraps a dismiss callback, held as onConfirm, and calls it when invoked.
 */
package app.rating.ui

internal class DismissForwardAction(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override operator fun invoke() = onConfirm()
}
