/*
 * Loads consent for the given embed's vendor through the view model's consent module, suspending
 * until that load returns.
 */
package app.article.state

import app.consent.Embed
import app.model.ContentContainer

class AcceptVendorAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val vendor: Embed
) {
    suspend operator fun invoke() {
        viewModel.consentModule.loadConsent(vendor.vendor)
    }
}
