/*
 * Shared stateless callback that does nothing; used as the dialog's dismiss-request handler.
 */
package app.rating.ui

internal object NoOpConfirmAction : () -> Unit {
    override fun invoke() {}
}
