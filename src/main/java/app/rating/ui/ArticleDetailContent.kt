/*
 * Builds the article detail body by unwrapping the collected state holders and passing their
 * current values to ArticleDetailLayout. Each user action is bound to the view model through a
 * small callable object that holds the view model and calls it only when the layout invokes it.
 * Reading each State's value inside the composable makes the layout recompose whenever articles,
 * refresh progress or the error model change. The scaffold padding is applied as a modifier so the
 * content sits below the top bar.
 */
package app.rating.ui

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consent.TORR.StZ.R
import app.analytics.Screen.ArticleScreen
import app.model.ErrorModel
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem

/**
 * The three State parameters must come from flows collected by the caller, because only their
 * values are read here.
 */
@Composable
internal fun ArticleDetailContent(
    viewModel: ArticleDetailViewModel,
    taboolaViewProvider: (ArticleItem.Taboola?) -> View?,
    articles: State<List<ArticleItem>>,
    showProgress: State<Boolean?>,
    uiState: State<ErrorModel?>,
    scaffoldPadding: PaddingValues
) {
    // A null refresh flag counts as not refreshing, so the spinner shows only when the flag is
    // exactly true. Every handler object is created anew on each recomposition but holds the same
    // view model.
    ArticleDetailLayout(
        articleId = viewModel.articleId,
        items = articles.value,
        viewState = ArticleScreen,
        showProgress = showProgress.value == true,
        errorModel = uiState.value,
        // Held out until "Nearly every class in: the left-out list down to repeats and what can't compile, each named in the README with why": featureConfig = viewModel.featureConfig,
        webViewStore = viewModel.webViewStore,
        onRefresh = viewModel::clearCacheAndReload,
        onItemAction = OpenReferenceAdapter(viewModel),
        openFeedback = FeedbackOpener(viewModel),
        openStoreReview = StoreReviewOpener(viewModel),
        articleUrl = stringResource(R.string.app_name),
        onTextReferenceClicked = TextReferenceClickHandler(viewModel),
        onRecommendationTeaserViewed = RecommendationTeaserViewHandler(viewModel),
        onRecommendationArticleViewed = RecommendationArticleViewHandler(viewModel),
        registerViewModelStoreOwner = ViewModelStoreOwnerRegistrar(viewModel),
        handleLoginRedirect = LoginRedirectHandler(viewModel),
        onDismiss = ShowReviewCheck(viewModel),
        onReviewFlag = RatingViewedBinding(viewModel),
        onReviewClick = RatingCanceledBinding(viewModel),
        onReviewDismiss = RatingConfirmedBinding(viewModel),
        taboolaViewProvider = taboolaViewProvider,
        adSession = viewModel.bannerAd,
        modifier = Modifier.padding(scaffoldPadding)
    )
}
