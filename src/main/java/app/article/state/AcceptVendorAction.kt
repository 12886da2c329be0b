package app.article.state

import app.consent.Embed
import app.model.ContentContainer

class AcceptVendorAction(
    private val viewModel: BaseFeedViewModel<ContentContainer>,
    private val vendor: Embed
) {
    suspend operator fun invoke() {
        viewModel.consentModule.loadConsent(vendor.vendor)
    }
}
