/*
 * Shared do-nothing default for showAlertDialog's onDismiss when no dismiss handler is given.
 */
package app.rating.ui

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() {}
}
