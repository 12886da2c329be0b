/*
 * Renders the article toolbar and reads both State values during composition, so the toolbar
 * recomposes when the dialog flag or the menu icon state changes.
 */
package app.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import article.toolbar.ArticleDetailToolBar
import articledetail.ArticleDetailViewModel

class RatingMenuContent(
    private val presenter: ArticleDetailViewModel,
    private val showDialog: State<Boolean>,
    private val uiState: State<ArticleDetailViewModel.ToolbarMenuIconsState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ArticleDetailToolBar(
            showRatingDialog = showDialog.value,
            showAllArticles = NavigateBackAction(presenter),
            presenter = presenter,
            uiState = uiState.value
        )
    }
}
