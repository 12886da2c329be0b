/*
 * Wraps the feed list in OneErrorViewContainer by handing it the nullable error model, with a
 * content lambda that calls FeedScreenContent. The other eleven parameters are forwarded to
 * FeedScreenContent unchanged and in the order they are declared.
 */
package feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.auth.LoginController
import app.analytics.Screen
import app.model.ErrorModel
import app.ui.compose.OneErrorViewContainer
import app.web.WebViewPool
import news.feed.ui.FeedItem

// The feed's content inside the error view container (FeedScreen.kt:92), as a composable function.
@Composable
fun FeedScreenContent2(
  `$feedState`: ErrorModel?,
  `$listState`: LazyListState,
  `$items`: List<FeedItem>,
  `$callbacks`: LoginController.LoginCallbacks,
  `$onItemClick`: (FeedItem.BannerItem) -> Unit,
  `$onRefresh`: WebViewPool,
  `$onItemLongClick`: (FeedItem.HeaderItem) -> Unit,
  `$onItemSwipe`: (FeedItem.HeaderItem) -> Unit,
  `$pageHeader`: Screen,
  `$onSectionClick`: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
  `$onLinkClick`: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
  `$onFooterClick`: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
) {
  // The error model goes only to the container. It is not among the arguments passed on to
  // FeedScreenContent.
  OneErrorViewContainer(`$feedState`) {
    // Arguments are matched by position. `$onItemLongClick` and `$onItemSwipe` share the type
    // (FeedItem.HeaderItem) -> Unit, so swapping those two would still compile.
    FeedScreenContent(`$listState`, `$items`, `$callbacks`, `$onItemClick`, `$onRefresh`, `$onItemLongClick`, `$onItemSwipe`, `$pageHeader`, `$onSectionClick`, `$onLinkClick`, `$onFooterClick`)
  }
}
