package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacySettingsAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        // Launched in viewModelScope; if the view model is cleared before it runs, no navigation
        // happens.
        viewModel.viewModelScope.launch {
            // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": viewModel.consentAnalyticsModule.openPrivacySettings()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacySettings()()
            )
        }
    }
}
