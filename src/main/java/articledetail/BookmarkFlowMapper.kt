/*
 * A Flow that, each time it is collected, collects its source and passes on only the article from
 * each value. It drops the bookmark and consent data.
 */
package articledetail

import app.article.Article
import app.flow.GetArticleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the article state to the article for bookmarking
class BookmarkFlowMapper(private val source: Flow<GetArticleUseCase.ArticleWithBookmarkAndConsent>) :
    Flow<Article> {
    override suspend fun collect(collector: FlowCollector<Article>) {
        // Each collect call starts a new collection of the source and wraps the downstream
        // collector.
        source.collect(BookmarkFlowCollector(collector))
    }

    class BookmarkFlowCollector(private val collector: FlowCollector<Article>) :
        FlowCollector<GetArticleUseCase.ArticleWithBookmarkAndConsent> {
        override suspend fun emit(value: GetArticleUseCase.ArticleWithBookmarkAndConsent) {
            // Each upstream value gives exactly one article, and repeats pass through unfiltered.
            value.article.let { collector.emit(it) }
        }
    }
}
