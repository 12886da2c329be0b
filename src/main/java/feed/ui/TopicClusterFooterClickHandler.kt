package feed.ui

import app.article.state.BaseFeedViewModel
import news.feed.ui.NewsListItem
import xk.k0_2

internal class TopicClusterFooterClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (NewsListItem.TopicCluster.Footer) -> Unit {
  override fun invoke(item: NewsListItem.TopicCluster.Footer) {
    viewModel.expandedClusters.value = k0_2.y(viewModel.expandedClusters.value, item.topicClusterId)
  }
}
