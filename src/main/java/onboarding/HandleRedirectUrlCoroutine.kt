/*
 * Hands a redirect URL to the view model, passing session restore and subscription refresh as
 * callbacks.
 */
package onboarding

class HandleRedirectUrlCoroutine(
    private val viewModel: OnBoardingViewModel,
    private val url: String
) {
    suspend operator fun invoke() {
        viewModel.onRedirectUrl(
            url,
            viewModel.loginModule::restoreSession,
            viewModel.loginModule::refreshSubscriptions
        )
    }
}
