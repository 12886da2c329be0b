package app.rating.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.ArticleScreen
import app.model.ErrorModel
import app.model.TextInline
import app.theme.OneTheme
import app.ui.compose.OneSwipeRefresh
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
import config.FeatureConfig
import web.WebViewStore

@Composable
fun ArticleDetailScreen(viewModel: ArticleDetailViewModel, taboolaViewProvider: (ArticleItem.Taboola2) -> View) {
    OneTheme {
        val articles = viewModel.itemsFlow.collectAsState(emptyList())
        val showProgress = viewModel.progressFlow.collectAsState(false)
        val uiState = viewModel.uiStateFlow.collectAsState()
        val toolbar = viewModel.toolbarFlow.collectAsState()
        val banner = viewModel.bannerFlow.collectAsState(false)
        Scaffold(
            topBar = {
                ArticleDetailMenu(viewModel, banner, toolbar)
            }
        ) { scaffoldPadding ->
            ArticleDetailContent(viewModel, taboolaViewProvider, articles, showProgress, uiState, scaffoldPadding)
        }
    }
}

@Composable
internal fun ArticleDetailLayout(
    articleId: String,
    items: List<ArticleItem>,
    viewState: ArticleScreen,
    showProgress: Boolean,
    errorModel: ErrorModel?,
    featureConfig: FeatureConfig.Value,
    webViewStore: WebViewStore,
    onRefresh: () -> Unit,
    onItemAction: (Any) -> Unit,
    openFeedback: () -> Unit,
    openStoreReview: () -> Unit,
    articleUrl: String?,
    onTextReferenceClicked: (TextInline) -> Unit,
    onRecommendationTeaserViewed: (ArticleItem.Recommendation.Teaser) -> Unit,
    onRecommendationArticleViewed: (String, String) -> Unit,
    registerViewModelStoreOwner: (ViewModelStoreOwner) -> Unit,
    handleLoginRedirect: () -> Unit,
    onDismiss: () -> Unit,
    onReviewFlag: (Any) -> Unit,
    onReviewClick: (Any) -> Unit,
    onReviewDismiss: (Any) -> Unit,
    taboolaViewProvider: (ArticleItem.Taboola2) -> View,
    modifier: Modifier
) {
    OneSwipeRefresh(showProgress, onRefresh, modifier.background(OneTheme.colors.background0)) {
        RatingScreenContent(
            items,
            taboolaViewProvider,
            articleUrl,
            onReviewFlag,
            openFeedback,
            onReviewDismiss,
            onReviewClick,
            openStoreReview,
            errorModel,
            onDismiss,
            onTextReferenceClicked,
            webViewStore,
            viewState,
            featureConfig,
            onItemAction,
            registerViewModelStoreOwner,
            handleLoginRedirect,
            onRecommendationArticleViewed,
            articleId,
            onRecommendationTeaserViewed
        )
    }
}
