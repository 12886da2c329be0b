/*
 * Wraps a feed item as a no-argument callback that hands it to a footer-block handler.
 */
package feed.ui

import news.feed.ui.FeedItem

internal class FooterClickForwarder(
  private val onClick: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
  private val item: FeedItem
) : () -> Unit {
  override fun invoke() {
    // Requires the item to be a FooterBlock; any other item makes the cast throw.
    onClick(item as FeedItem.TextBlockItem.FooterBlock)
  }
}
