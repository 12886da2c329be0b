package feed.ui

import app.article.state.BaseFeedViewModel
import news.feed.ui.FeedItem
import xk.k0_2

internal class TopicClusterFooterClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit {
  override fun invoke(item: FeedItem.ClusterHeaderItem.ClusterFooterItem) {
    viewModel.expandedClusters.value = k0_2.y(viewModel.expandedClusters.value, item.topicClusterId)
  }
}
