package pushsettings

/** Passes a redirect URL to the login handling of the view model. */
class HandleRedirectUrl(
    private val viewModel: SettingsViewModel,
    private val redirectUrl: String
) {
    suspend operator fun invoke() {
        // Both callbacks are bound to loginModule here; onRedirectUrl chooses which one runs.
        viewModel.onRedirectUrl(
            url = redirectUrl,
            onSuccess = viewModel.loginModule::restoreSession,
            onFailure = viewModel.loginModule::refreshSubscriptions
        )
    }
}
