package app.rating.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.Screen.ArticleScreen
import app.analytics.AnalyticsEvent
import app.model.ErrorModel
import app.model.TextInline
import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.ui.compose.OneSwipeRefresh
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
// Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": import config.FeatureConfig
import app.web.WebViewPool as WebViewStore
import app.model.Reference

/**
 * Collects the view model's flows here and hands the State objects down, so each child reads only
 * the values it shows.
 */
@Composable
fun ArticleDetailScreen(viewModel: ArticleDetailViewModel, taboolaViewProvider: (ArticleItem.Taboola?) -> View?
) {
    OneThemeWithDefaults {
        // The initial values cover the frames before the flows emit: an empty list and no refresh
        // spinner.
        val articles = viewModel.articleItems.collectAsState(emptyList())
        val showProgress = viewModel.isRefreshing.collectAsState(false)
        // Called without an initial value, which Compose offers only for StateFlow, so its current
        // value is used at once.
        val uiState = viewModel.errorState.collectAsState()
        val toolbar = viewModel.toolbarMenuIconsState.collectAsState()
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": val banner = viewModel.bannerFlow.collectAsState(false)
        // the toolbar's rating dialog flag: the view model's bannerFlow stands nowhere, so it stays down (the rating prompt is RatingScreenContent's)
        val banner = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        // RatingMenuContent and RatingScreenContent are built, then invoked with the trailing (),
        // which is what emits their UI.
        Scaffold(
            topBar = {
                RatingMenuContent(viewModel, banner, toolbar)()
            }
        ) { scaffoldPadding ->
            ArticleDetailContent(viewModel, taboolaViewProvider,
                articles, showProgress, uiState, scaffoldPadding)
        }
    }
}

/**
 * All state arrives as plain values, and every effect goes through the passed callbacks.
 */
@Composable
internal fun ArticleDetailLayout(
    articleId: String,
    items: List<ArticleItem>,
    viewState: ArticleScreen,
    showProgress: Boolean,
    errorModel: ErrorModel?,
    // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": featureConfig: FeatureConfig.Value,
    webViewStore: WebViewStore,
    onRefresh: () -> Unit,
    onItemAction: (Reference) -> Unit,
    openFeedback: () -> Unit,
    openStoreReview: () -> Unit,
    articleUrl: String,
    onTextReferenceClicked: (TextInline) -> Unit,
    onRecommendationTeaserViewed: (ArticleItem.SectionItem.Teaser) -> Unit,
    onRecommendationArticleViewed: (String, String) -> Unit,
    registerViewModelStoreOwner: (ViewModelStoreOwner) -> Unit,
    handleLoginRedirect: () -> Unit,
    onDismiss: () -> Boolean,
    onReviewFlag: (AnalyticsEvent) -> Unit,
    onReviewClick: (AnalyticsEvent) -> Unit,
    onReviewDismiss: (AnalyticsEvent) -> Unit,
    taboolaViewProvider: (ArticleItem.Taboola?) -> View?,
    adSession: app.auth.LoginController.LoginCallbacks,
    modifier: Modifier
) {
    // The modifier already carries the Scaffold padding, so the background is drawn only inside
    // that padded area.
    OneSwipeRefresh(showProgress, onRefresh, modifier.background(OneTheme.colors.background0)) {
        // Arguments are positional and must follow RatingScreenContent's parameter order. Several
        // share the type () -> Unit or (AnalyticsEvent) -> Unit, so a swap still compiles.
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
            adSession,
            onItemAction,
            registerViewModelStoreOwner,
            handleLoginRedirect,
            onRecommendationArticleViewed,
            articleId,
            onRecommendationTeaserViewed
        )()
    }
}
