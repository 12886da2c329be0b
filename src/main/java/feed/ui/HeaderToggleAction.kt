package feed.ui

import app.article.state.BaseFeedViewModel
import news.feed.ui.FeedItem

// Bound reference to the view model's header toggle handler.
class HeaderToggleAction(private val receiver: BaseFeedViewModel<*>) : (FeedItem.HeaderItem) -> Unit {
   /**
    * Forwards the tapped header unchanged and keeps no state of its own.
    */
   override fun invoke(headerItem: FeedItem.HeaderItem) {
      receiver.onHeaderToggleClicked(headerItem)
   }
}
