package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.TextLinkAction
import kotlinx.coroutines.launch
import news.feed.ui.NewsListItem

internal class TextLinkListFooterClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (NewsListItem.TextLinkList.Footer) -> Unit {
  override fun invoke(item: NewsListItem.TextLinkList.Footer) {
    viewModel.viewModelScope.launch(
      block = TextLinkAction(
        viewModel,
        item.textLink,
      ),
    )
  }
}
