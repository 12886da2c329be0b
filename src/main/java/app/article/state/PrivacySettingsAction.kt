/*
 * Navigates to the fixed privacy settings target; the view model is its only input.
 */
package app.article.state

import app.model.ContentContainer
import targets.BaseEvent as PrivacySettingsTarget

class PrivacySettingsAction(
    private val viewModel: BaseFeedViewModel<*>
) {
    operator fun invoke() = viewModel.navigationModule.navigate(PrivacySettingsTarget)
}
