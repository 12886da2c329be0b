package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacyPolicyAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModel.consentAnalyticsModule.openPrivacyPolicy()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacyPolicy()()
            )
        }
    }
}
