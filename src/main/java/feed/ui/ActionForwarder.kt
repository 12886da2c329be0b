/*
 * Wraps a feed item as a no-argument callback that hands it to a header handler.
 */
package feed.ui

import news.feed.ui.FeedItem

internal class ActionForwarder(
  private val onClick: (FeedItem.HeaderItem) -> Unit,
  private val item: FeedItem
) : () -> Unit {
  override fun invoke() {
    // The item must be a HeaderItem, or this cast throws on every call.
    onClick(item as FeedItem.HeaderItem)
  }
}
