/*
 * Handles a tap on a text-link list footer by launching TextLinkAction for the footer's link in
 * the view model's coroutine scope.
 */
package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.TextLinkAction
import kotlinx.coroutines.launch
import news.feed.ui.FeedItem

internal class TextLinkListFooterClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (FeedItem.TextBlockItem.FooterBlock) -> Unit {
  override fun invoke(item: FeedItem.TextBlockItem.FooterBlock) {
    // launch returns at once, so the click does not wait for the action, and the work is cancelled
    // when the view model is cleared.
    viewModel.viewModelScope.launch(
      block = TextLinkAction(
        viewModel,
        item.textLink,
      ),
    )
  }
}
