package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacyPolicyAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        // Runs in viewModelScope, so navigation is cancelled if the view model is cleared first.
        viewModel.viewModelScope.launch {
            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": viewModel.consentAnalyticsModule.openPrivacyPolicy()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacyPolicy()()
            )
        }
    }
}
