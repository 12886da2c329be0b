package articledetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenPrivacySettingsAction(
    private val viewModel: ArticleDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewModel.consentAnalyticsModule.openPrivacySettings()
            viewModel.navigationModule.navigate(
                ArticleDetailEvent.ShowPrivacySettings()()
            )
        }
    }
}
