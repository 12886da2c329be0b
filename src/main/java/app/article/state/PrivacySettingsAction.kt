package app.article.state

import app.model.ContentContainer
import app.navigation.PrivacySettingsTarget

class PrivacySettingsAction(
    private val viewModel: BaseFeedViewModel<ContentContainer>
) {
    operator fun invoke() = viewModel.navigationModule.navigate(PrivacySettingsTarget)
}
