/*
 * Handles a tap on a single text-link list item; it runs the same TextLinkAction as the footer
 * handler, taking the link from the item.
 */
package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.TextLinkAction
import kotlinx.coroutines.launch
import news.feed.ui.FeedItem

internal class TextLinkListItemClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (FeedItem.TextBlockItem.TextLinkBlock) -> Unit {
  override fun invoke(item: FeedItem.TextBlockItem.TextLinkBlock) {
    // The action runs asynchronously in viewModelScope and stops if that scope is cancelled before
    // it finishes.
    viewModel.viewModelScope.launch(
      block = TextLinkAction(
        viewModel,
        item.textLink,
      ),
    )
  }
}
