package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacySettingsAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.consentAnalyticsModule.openPrivacySettings()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacySettings()()
            )
        }
    }
}
