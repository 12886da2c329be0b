/*
 * Renders the feed in two layers. The generic entry point reads the view model's flows as Compose
 * state and builds one handler object for each user action. It then passes these values and
 * handlers to a stateless overload, which wraps the list content in swipe-to-refresh. A single
 * LazyListState is created here and handed both to the list content and to ScrollToTopHandler,
 * together with a filtered stream of view-model events.
 */
package feed.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.analytics.Screen
import app.article.state.BaseFeedViewModel
import app.auth.LoginController
import app.model.ContentContainer
import app.model.ErrorModel
import app.theme.OneThemeWithDefaults
import app.ui.compose.OneSwipeRefresh
import app.ui.compose.ScrollToTopHandler
import app.web.WebViewPool
import news.feed.ui.FeedItem

@Composable
fun <T : ContentContainer> FeedScreen(
  viewModel: BaseFeedViewModel<T>
) {
  OneThemeWithDefaults {
    // Until the flow emits, the list renders as empty.
    val content by viewModel.newsListItems.collectAsState(emptyList())
    // The initial false means no refresh indicator is shown before the first value arrives.
    val isLoading by viewModel.feedRefresher.collectAsState(false)
    // collectAsState with no initial value works on a StateFlow and starts from its current value.
    val errorModel by viewModel.contentState.collectAsState()
    // Remembered across recompositions and shared by the list and the scroll-to-top handler, so
    // both act on the same scroll position.
    val viewPortState = rememberLazyListState()
    val webViewPool = viewModel.webViewStore
    val layout = viewModel.getLayout()
    val adsController = viewModel.bannerAds
    // isLoading == true turns any value other than true, including null, into false.
    FeedScreen(
      content,
      webViewPool,
      errorModel,
      isLoading == true,
      layout,
      adsController,
      RefreshAction(viewModel),
      viewPortState,
      HeaderToggleAction(viewModel),
      HeaderClickedReference(viewModel),
      TextLinkListItemClickHandler(viewModel),
      TextLinkListFooterClickHandler(viewModel),
      TopicClusterFooterClickHandler(viewModel),
      BannerImageClickHandler(viewModel)
    )
    // Only StableEmptyState events reach the scroll handler; FilteredFlow drops every other event.
    ScrollToTopHandler(FilteredFlow(viewModel.events), viewPortState)
  }
}

@Composable
fun FeedScreen(
  content: List<FeedItem>,
  webViewPool: WebViewPool,
  errorModel: ErrorModel?,
  isLoading: Boolean,
  layout: Screen,
  adsController: LoginController.LoginCallbacks,
  onRefresh: () -> Unit,
  viewportState: LazyListState,
  onHeaderToggle: (FeedItem.HeaderItem) -> Unit,
  onHeaderClicked: (FeedItem.HeaderItem) -> Unit,
  onTextLinkItemClicked: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
  onTextLinkFooterClicked: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
  onTopicClusterFooterClicked: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
  onBannerImageClicked: (FeedItem.BannerItem) -> Unit
) {
  // Pulling the list calls onRefresh, and the indicator follows isLoading instead of any state
  // kept here.
  OneSwipeRefresh(
    refreshing = isLoading,
    onRefresh = onRefresh,
  ) {
    // Arguments are passed by position in an order that differs from this function's parameters,
    // so they must stay aligned with FeedScreenContent2's signature.
    FeedScreenContent2(
      errorModel,
      viewportState,
      content,
      adsController,
      onBannerImageClicked,
      webViewPool,
      onHeaderClicked,
      onHeaderToggle,
      layout,
      onTextLinkItemClicked,
      onTextLinkFooterClicked,
      onTopicClusterFooterClicked,
    )
  }
}
