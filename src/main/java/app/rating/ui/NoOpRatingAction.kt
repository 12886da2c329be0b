/*
 * Shared do-nothing default for showRatingDialog's onDismiss parameter.
 */
package app.rating.ui

internal object NoOpRatingAction : () -> Unit {
    override fun invoke() {}
}
