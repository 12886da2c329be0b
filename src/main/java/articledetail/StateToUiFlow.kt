/*
 * A cold Flow that turns each article-with-bookmark-and-consent value into toolbar icon state,
 * emitting once for every upstream value.
 */
package articledetail

import app.flow.GetArticleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Toolbar icons: sharing when the article can be shared, bookmarking and the font size always
class StateToUiFlow(private val source: Flow<GetArticleUseCase.ArticleWithBookmarkAndConsent>) :
    Flow<ArticleDetailViewModel.ToolbarMenuIconsState> {
    /**
     * Each collection starts a new collection of the source, and any source error or cancellation
     * reaches the collector unchanged.
     */
    override suspend fun collect(collector: FlowCollector<ArticleDetailViewModel.ToolbarMenuIconsState>) {
        source.collect { value ->
            collector.emit(
                ArticleDetailViewModel.ToolbarMenuIconsState(
                    isSharingEnabled = value.article.sharing != null,
                    isBookmarkingEnabled = true,
                    isChangeFontSizeEnabled = true
                )
            )
        }
    }
}
