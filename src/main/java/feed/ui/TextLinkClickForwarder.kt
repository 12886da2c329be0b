/*
 * Wraps a feed item as a no-argument callback that passes it to a text-link handler.
 */
package feed.ui

import news.feed.ui.FeedItem

internal class TextLinkClickForwarder(
  private val onClick: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
  private val item: FeedItem
) : () -> Unit {
  override fun invoke() {
    // The item must be a TextLinkBlock, or the cast throws.
    onClick(item as FeedItem.TextBlockItem.TextLinkBlock)
  }
}
