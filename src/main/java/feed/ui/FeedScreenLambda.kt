/*
 * Stores every argument of one FeedScreen call in immutable fields, so the call can be run again
 * as a Function2<Composer, Int, Unit>. Each invoke repeats the same call with the same arguments.
 * Only the Composer it is given changes from one call to the next.
 */
package feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.auth.LoginController
import app.analytics.Screen
import app.model.ErrorModel
import app.web.WebViewPool
import news.feed.ui.FeedItem

/**
 * The callback types differ from FeedScreenContent2: here `$onItemClick` takes a HeaderItem,
 * `$onItemSwipe` takes a BannerItem, and `$feedState` is non-null.
 */
public class FeedScreenLambda(
  private val `$items`: List<FeedItem>,
  private val `$filter`: WebViewPool,
  private val `$feedState`: ErrorModel,
  private val `$isLoading`: Boolean,
  private val `$pageHeader`: Screen,
  private val `$callbacks`: LoginController.LoginCallbacks,
  private val `$onRetry`: () -> Unit,
  private val `$listState`: LazyListState,
  private val `$onItemClick`: (FeedItem.HeaderItem) -> Unit,
  private val `$onItemLongClick`: (FeedItem.HeaderItem) -> Unit,
  private val `$onSectionClick`: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
  private val `$onLinkClick`: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
  private val `$onFooterClick`: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
  private val `$onItemSwipe`: (FeedItem.BannerItem) -> Unit,
  private val `$$changed`: Int,
  private val `$$default`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * p1 is never read, so the second argument has no effect on the call.
   */
  override fun invoke(p0: Composer, p1: Int) {
    // `$$changed or 0x1` always sets the lowest bit, so a stored 0 is passed as 1 and a stored 6
    // as 7. `$onItemClick` and `$onItemLongClick` have the same type, so their order here is not
    // checked by the compiler.
    FeedScreen(`$items`, `$filter`, `$feedState`, `$isLoading`, `$pageHeader`, `$callbacks`, `$onRetry`, `$listState`, `$onItemClick`, `$onItemLongClick`, `$onSectionClick`, `$onLinkClick`, `$onFooterClick`, `$onItemSwipe`, p0, `$$changed` or 0x1, `$$default`)
  }
}
