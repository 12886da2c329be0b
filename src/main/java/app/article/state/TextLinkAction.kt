package app.article.state

import app.model.ContentContainer
import app.model.TextLink
import app.navigation.ReferenceToNavigation

class TextLinkAction(
    private val viewModel: BaseFeedViewModel<ContentContainer>,
    private val link: TextLink
) {
    operator fun invoke() {
        viewModel.navigationModule
            .navigate(ReferenceToNavigation.create(link.reference))
    }
}
