package app.article.state

import app.model.ContentContainer
import app.model.TextLink
import targets.ReferenceToNavigation

class TextLinkAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val link: TextLink
) {
    operator fun invoke() {
        viewModel.navigationModule
            .navigate(ReferenceToNavigation.of(link.reference))
    }
}
