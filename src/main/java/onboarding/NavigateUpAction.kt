/*
 * Wraps the fragment's navigateUp as a no-argument callback and discards its Boolean result.
 */
package onboarding

internal class NavigateUpAction(private val owner: OnBoardingFragmentImpl) : () -> Unit {
    override fun invoke() {
        owner.navigateUp()
    }
}
