package app.rating.ui

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.analytics.ArticleScreen
import app.model.ErrorModel
import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem

@Composable
internal fun ArticleDetailContent(
    viewModel: ArticleDetailViewModel,
    taboolaViewProvider: (ArticleItem.Taboola2) -> View,
    articles: State<List<ArticleItem>>,
    showProgress: State<Boolean>,
    uiState: State<ErrorModel?>,
    scaffoldPadding: PaddingValues
) {
    ArticleDetailLayout(
        articleId = viewModel.articleId,
        items = articles.value,
        viewState = ArticleScreen.Detail,
        showProgress = showProgress.value,
        errorModel = uiState.value,
        featureConfig = viewModel.featureConfig,
        webViewStore = viewModel.webViewStore,
        onRefresh = viewModel::reloadData,
        onItemAction = viewModel::handleItemAction,
        openFeedback = FeedbackOpener(viewModel),
        openStoreReview = StoreReviewOpener(viewModel),
        articleUrl = viewModel.articleUrl,
        onTextReferenceClicked = TextReferenceClickHandler(viewModel),
        onRecommendationTeaserViewed = RecommendationTeaserViewHandler(viewModel),
        onRecommendationArticleViewed = RecommendationArticleViewHandler(viewModel),
        registerViewModelStoreOwner = ViewModelStoreOwnerRegistrar(viewModel),
        handleLoginRedirect = LoginRedirectHandler(viewModel),
        onDismiss = ItemClickHandler(viewModel),
        onReviewFlag = ItemActionHandler(viewModel),
        onReviewClick = ItemDismissHandler(viewModel),
        onReviewDismiss = ItemShowHandler(viewModel),
        taboolaViewProvider = taboolaViewProvider,
        modifier = Modifier.padding(scaffoldPadding)
    )
}
