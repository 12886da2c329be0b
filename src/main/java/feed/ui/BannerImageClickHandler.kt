/*
 * Handles a banner tap by first recording a click event built from the banner's tracking data,
 * then navigating to the banner's reference.
 */
package feed.ui

import app.analytics.BannerClickedEvent
import app.article.state.BaseFeedViewModel
import targets.ReferenceToNavigation
import news.feed.ui.FeedItem

internal class BannerImageClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (FeedItem.BannerItem) -> Unit {
  override fun invoke(item: FeedItem.BannerItem) {
    val banner = item.banner
    viewModel.trackingModule.track(BannerClickedEvent(banner.tracking))
    // With no reference, the let is skipped and navigate receives null; the tracking call above
    // has already run.
    viewModel.navigationModule.navigate(banner.reference?.let(ReferenceToNavigation::of))
  }
}
