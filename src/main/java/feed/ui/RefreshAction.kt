package feed.ui

import app.article.state.BaseFeedViewModel

// Bound reference to the view model's refresh: forces a reload and collapses all clusters.
class RefreshAction(private val receiver: BaseFeedViewModel<*>) : () -> Unit {
   override fun invoke() {
      receiver.refreshableFeed.setRefreshing(true)
      // A fresh empty set is assigned, so observers of the value see the change.
      receiver.expandedClusters.value = emptySet()
   }
}
