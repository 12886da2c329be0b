/*
 * Turns a header item's page reference into a navigation target and passes it to the view model's
 * navigation module.
 */
package app.article.state

import app.model.ContentContainer
import targets.ReferenceToNavigation
import news.feed.ui.FeedItem

class HeaderClickAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val item: FeedItem.HeaderItem
) {
    operator fun invoke() {
        viewModel.navigationModule
            .navigate(ReferenceToNavigation.of(item.pageReference))
    }
}
