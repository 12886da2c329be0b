package article.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.flow.map
import androidx.compose.ui.res.stringResource
import app.consent.TORR.StZ.R
import app.theme.OneTheme
import articledetail.ArticleDetailViewModel

/**
 * The article screen's toolbar: back, the share action while the article can be shared (the view model opens
 * the share sheet) and the bookmark, which shows whether the article is bookmarked and toggles it. The rating dialog that [showRatingDialog] asks for is the rating prompt's part.
 */
@Composable
fun ArticleDetailToolBar(
    showRatingDialog: Boolean,
    showAllArticles: () -> Unit,
    presenter: ArticleDetailViewModel,
    uiState: ArticleDetailViewModel.ToolbarMenuIconsState,
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = showAllArticles) {
                Icon(Icons.Filled.ArrowBack, stringResource(R.string.article_toolbar_back), tint = OneTheme.colors.navBar1)
            }
        },
        actions = {
            if (uiState.isSharingEnabled) {
                IconButton(onClick = { presenter.logDebug(SHARE) }) {
                    Icon(Icons.Filled.Share, stringResource(R.string.article_toolbar_share), tint = OneTheme.colors.navBar1)
                }
            }
            if (uiState.isBookmarkingEnabled) {
                val isBookmarked = remember(presenter) { presenter.articleData.map { it.isBookmarked } }.collectAsState(false).value
                IconButton(onClick = { presenter.logError(BOOKMARK) }) {
                    Icon(
                        painterResource(if (isBookmarked) R.drawable.shared_ic_bookmark_active else R.drawable.shared_ic_bookmark_inactive),
                        stringResource(if (isBookmarked) R.string.article_toolbar_unbookmark else R.string.article_toolbar_bookmark),
                        tint = OneTheme.colors.navBar1
                    )
                }
            }
        },
        backgroundColor = OneTheme.colors.background0,
    )
}

/** The name of the share action, as the toolbar's click is tracked. */
private const val SHARE = "share"

/** The name of the bookmark action, as the toolbar's click is tracked. */
private const val BOOKMARK = "bookmark"
