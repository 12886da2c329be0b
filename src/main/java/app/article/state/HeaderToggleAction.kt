/*
 * Flips a header group's collapsed state, stores it through the view model, then tracks a matching
 * fold event. The stored value is written before tracking, so if setGroupCollapsed throws, no
 * event is sent.
 */
package app.article.state

import app.analytics.AnalyticsEvent
import app.analytics.FoldOutEvent
import app.analytics.FoldUpEvent
import app.model.ContentContainer
import news.feed.ui.FeedItem

class HeaderToggleAction(
    private val viewModel: BaseFeedViewModel<*>,
    private val item: FeedItem.HeaderItem
) {
    suspend operator fun invoke() {
        // This is the new collapsed value. For example, collapsed = false gives true, which stores
        // the group as collapsed and tracks FoldUpEvent.
        val isToggled = !item.collapsed

        viewModel.setGroupCollapsed
            .setGroupCollapsed(item.topicId, isToggled)

        val event: AnalyticsEvent = if (isToggled) {
            FoldUpEvent(
                viewModel.getLayout(),
                item.topic,
                item.title
            )
        } else {
            FoldOutEvent(
                viewModel.getLayout(),
                item.topic,
                item.title
            )
        }

        viewModel.trackingModule.track(event)
    }
}
