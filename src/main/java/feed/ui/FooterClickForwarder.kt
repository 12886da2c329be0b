package feed.ui

import news.feed.ui.NewsListItem

internal class FooterClickForwarder(
  private val onClick: (NewsListItem.TextLinkList.Footer) -> Unit,
  private val item: NewsListItem
) : () -> Unit {
  override fun invoke() {
    onClick(item as NewsListItem.TextLinkList.Footer)
  }
}
