/*
 * Empty () -> Unit callback; RatingAlertDialog uses it to ignore dismiss requests.
 */
package app.rating.ui

public object NoOpDismiss : Function0<Unit> {
    public override operator fun invoke() {
    }
}
