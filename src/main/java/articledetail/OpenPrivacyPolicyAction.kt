package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacyPolicyAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.consentAnalyticsModule.openPrivacyPolicy()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacyPolicy()()
            )
        }
    }
}
