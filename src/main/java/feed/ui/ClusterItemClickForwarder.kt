package feed.ui

import app.model.Reference
import news.feed.ui.NewsListItem

internal class ClusterItemClickForwarder(
  private val onClick: (NewsListItem.BannerItem) -> Unit,
  private val item: NewsListItem
) : (Reference) -> Unit {
  override fun invoke(reference: Reference) {
    onClick(item as NewsListItem.BannerItem)
  }
}
