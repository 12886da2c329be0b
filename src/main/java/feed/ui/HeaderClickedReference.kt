/*
 * Adapts header taps into a plain function value so callers can pass it as a click handler; each
 * call launches a coroutine in the receiver's viewModelScope that builds and runs a
 * HeaderClickAction.
 */
package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.HeaderClickAction
import kotlinx.coroutines.launch
import news.feed.ui.FeedItem

class HeaderClickedReference(
    private val receiver: BaseFeedViewModel<*>
) : (FeedItem.HeaderItem) -> Unit {
    override fun invoke(headerItem: FeedItem.HeaderItem) {
        // Mask 3: default context and start mode
        receiver.viewModelScope.launch { HeaderClickAction(receiver, headerItem)() }
    }
}
