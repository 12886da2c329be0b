/*
 * Expands a topic cluster when its footer is tapped by adding the cluster's id to the view model's
 * expanded collection.
 */
package feed.ui

import app.article.state.BaseFeedViewModel
import news.feed.ui.FeedItem

internal class TopicClusterFooterClickHandler(
  private val viewModel: BaseFeedViewModel<*>,
) : (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit {
  override fun invoke(item: FeedItem.ClusterHeaderItem.ClusterFooterItem) {
    // Builds a new value with the id added and assigns it, so the read, add and write must not be
    // split across threads.
    viewModel.expandedClusters.value = viewModel.expandedClusters.value + item.topicClusterId
  }
}
