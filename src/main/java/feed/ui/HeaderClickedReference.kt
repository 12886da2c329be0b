package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.HeaderClickAction
import coroutines.CoroutineLauncher
import news.feed.ui.FeedItem

class HeaderClickedReference(
    private val receiver: BaseFeedViewModel
) : (FeedItem.HeaderItem) -> Unit {
    override fun invoke(headerItem: FeedItem.HeaderItem) {
        // Mask 3: default context and start mode
        CoroutineLauncher.launch(receiver.viewModelScope, null, null, HeaderClickAction(receiver, headerItem, null), 3)
    }
}
