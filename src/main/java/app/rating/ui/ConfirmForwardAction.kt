/*
 * Wraps a confirm callback as a function object that simply calls it.
 */
package app.rating.ui

internal class ConfirmForwardAction(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override operator fun invoke() = onConfirm()
}
