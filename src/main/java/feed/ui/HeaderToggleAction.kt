package feed.ui

import app.article.state.BaseFeedViewModel
import news.feed.ui.NewsListItem

// Bound reference to the view model's header toggle handler.
class HeaderToggleAction(private val receiver: BaseFeedViewModel) : (NewsListItem.HeaderItem) -> Unit {
   override fun invoke(headerItem: NewsListItem.HeaderItem) {
      receiver.onHeaderToggleClicked(headerItem)
   }
}
