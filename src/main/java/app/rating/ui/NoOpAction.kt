/*
 * Shared callback for () -> Unit parameters that does nothing.
 */
package app.rating.ui

public object NoOpAction : Function0<Unit> {
    public override operator fun invoke() {
    }
}
