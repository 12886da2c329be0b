/*
 * Called with an embed, this action reveals that embed's vendor in the view model's state right
 * away and then loads the vendor's consent in the view model scope.
 */
package articledetail

import androidx.lifecycle.viewModelScope
import app.consent.Embed
import kotlinx.coroutines.launch

class AcceptVendorAction(
    private val viewModel: ArticleDetailViewModel
) : (Embed) -> Unit {
    override operator fun invoke(embed: Embed) {
        val vendor = embed.vendor
        with(viewModel) {
            // This runs before the launch, so the reveal does not wait for loadConsent.
            revealedEmbeds.value = revealedEmbeds.value + vendor
            viewModelScope.launch {
                consentModule.loadConsent(vendor)
            }
        }
    }
}
