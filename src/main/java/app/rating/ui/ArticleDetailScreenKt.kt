package app.rating.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.Screen.ArticleScreen
import app.model.ErrorModel
import app.model.TextInline
import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.ui.compose.OneSwipeRefresh
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": import config.FeatureConfig
import app.web.WebViewPool as WebViewStore
import app.model.Reference

@Composable
fun ArticleDetailScreen(viewModel: ArticleDetailViewModel, // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": taboolaViewProvider: (ArticleItem.Taboola2) -> View
) {
    OneThemeWithDefaults {
        val articles = viewModel.articleItems.collectAsState(emptyList())
        val showProgress = viewModel.isRefreshing.collectAsState(false)
        val uiState = viewModel.errorState.collectAsState()
        val toolbar = viewModel.toolbarMenuIconsState.collectAsState()
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val banner = viewModel.bannerFlow.collectAsState(false)
        // the rating dialog's flag (the rating prompt's part) stays down until that part is in
        val banner = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        Scaffold(
            topBar = {
                RatingMenuContent(viewModel, banner, toolbar)()
            }
        ) { scaffoldPadding ->
            ArticleDetailContent(viewModel, // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": taboolaViewProvider,
                articles, showProgress, uiState, scaffoldPadding)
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
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": featureConfig: FeatureConfig.Value,
    webViewStore: WebViewStore,
    onRefresh: () -> Unit,
    onItemAction: (Reference) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": openFeedback: () -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": openStoreReview: () -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": articleUrl: String?,
    onTextReferenceClicked: (TextInline) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onRecommendationTeaserViewed: (ArticleItem.Recommendation.Teaser) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onRecommendationArticleViewed: (String, String) -> Unit,
    registerViewModelStoreOwner: (ViewModelStoreOwner) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": handleLoginRedirect: () -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onDismiss: () -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewFlag: (Any) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewClick: (Any) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewDismiss: (Any) -> Unit,
    // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": taboolaViewProvider: (ArticleItem.Taboola2) -> View,
    adSession: app.auth.LoginController.LoginCallbacks,
    modifier: Modifier
) {
    OneSwipeRefresh(showProgress, onRefresh, modifier.background(OneTheme.colors.background0)) {
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": RatingScreenContent(
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": items,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": taboolaViewProvider,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": articleUrl,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewFlag,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": openFeedback,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewDismiss,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onReviewClick,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": openStoreReview,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": errorModel,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onDismiss,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onTextReferenceClicked,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": webViewStore,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": viewState,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": featureConfig,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onItemAction,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": registerViewModelStoreOwner,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": handleLoginRedirect,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onRecommendationArticleViewed,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": articleId,
            // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": onRecommendationTeaserViewed
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": )
        // the article's rows, as the rating prompt's content shows them (the prompt itself is the rating's part)
        val copied = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        app.ui.compose.OneErrorViewContainer(errorModel) {
            ArticleDetailLazyColumn(items, onTextReferenceClicked, webViewStore, viewState, adSession, onItemAction,
                { owner -> owner?.let(registerViewModelStoreOwner) }, onRefresh, { _, _ -> }, articleId, { }, null, copied)()
        }
    }
}
