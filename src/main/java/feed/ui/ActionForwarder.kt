package feed.ui

import news.feed.ui.NewsListItem

internal class ActionForwarder(
  private val onClick: (NewsListItem.HeaderItem) -> Unit,
  private val item: NewsListItem
) : () -> Unit {
  override fun invoke() {
    onClick(item as NewsListItem.HeaderItem)
  }
}
