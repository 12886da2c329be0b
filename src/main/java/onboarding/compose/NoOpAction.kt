/*
 * Function object that ignores its call and returns Unit.
 */
package onboarding.compose

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
