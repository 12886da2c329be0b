package app.article.state

import app.model.ContentContainer
import app.navigation.ReferenceToNavigation
import news.feed.ui.FeedItem

class HeaderClickAction(
    private val viewModel: BaseFeedViewModel<ContentContainer>,
    private val item: FeedItem.HeaderItem
) {
    operator fun invoke() {
        viewModel.navigationModule
            .navigate(ReferenceToNavigation.create(item.pageReference))
    }
}
