package feed.ui

import androidx.lifecycle.viewModelScope
import app.article.state.BaseFeedViewModel
import app.article.state.TextLinkAction
import kotlinx.coroutines.launch
import news.feed.ui.NewsListItem

internal class TextLinkListItemClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (NewsListItem.TextLinkList.TextLink) -> Unit {
  override fun invoke(item: NewsListItem.TextLinkList.TextLink) {
    viewModel.viewModelScope.launch(
      block = TextLinkAction(
        viewModel,
        item.textLink,
      ),
    )
  }
}
