/*
 * Adapts a reference callback to a banner handler; the incoming reference is ignored and the
 * stored item is passed instead.
 */
package feed.ui

import app.model.Reference
import news.feed.ui.FeedItem

internal class ClusterItemClickForwarder(
  private val onClick: (FeedItem.BannerItem) -> Unit,
  private val item: FeedItem
) : (Reference) -> Unit {
  override fun invoke(reference: Reference) {
    // Throws ClassCastException unless the stored item is a BannerItem.
    onClick(item as FeedItem.BannerItem)
  }
}
