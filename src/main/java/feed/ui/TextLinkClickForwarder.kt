package feed.ui

import news.feed.ui.NewsListItem

internal class TextLinkClickForwarder(
  private val onClick: (NewsListItem.TextLinkList.TextLink) -> Unit,
  private val item: NewsListItem
) : () -> Unit {
  override fun invoke() {
    onClick(item as NewsListItem.TextLinkList.TextLink)
  }
}
