package feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.auth.LoginController
import app.analytics.Screen
import app.model.ErrorModel
import app.ui.compose.OneErrorViewContainer
import app.web.WebViewPool
import news.feed.ui.FeedItem

public class FeedScreenContent2(
  private val `$feedState`: ErrorModel,
  private val `$$changed`: Int,
  private val `$listState`: LazyListState,
  private val `$items`: List<FeedItem>,
  private val `$callbacks`: LoginController.LoginCallbacks,
  private val `$onItemClick`: (FeedItem.BannerItem) -> Unit,
  private val `$$dirty2`: Int,
  private val `$onRefresh`: WebViewPool,
  private val `$onItemLongClick`: (FeedItem.HeaderItem) -> Unit,
  private val `$onItemSwipe`: (FeedItem.HeaderItem) -> Unit,
  private val `$pageHeader`: Screen,
  private val `$onSectionClick`: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
  private val `$onLinkClick`: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
  private val `$onFooterClick`: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    if (p1 and 0xb == 0x2 && p0.skipping) {
      p0.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(0x2d1cbcb0, p1, -1, "de.fenvatec.oneapp.news.feed.impl.ui.compose.FeedScreen.<anonymous> (FeedScreen.kt:92)")
    }
    OneErrorViewContainer(`$feedState`, null, composableLambda(p0, -0x482d5e43, true, FeedScreenContent(`$listState`, `$$changed`, `$items`, `$callbacks`, `$onItemClick`, `$$dirty2`, `$onRefresh`, `$onItemLongClick`, `$onItemSwipe`, `$pageHeader`, `$onSectionClick`, `$onLinkClick`, `$onFooterClick`)), p0, `$$changed` shr 0x6 and 0xe or 0x180, 0x2)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
