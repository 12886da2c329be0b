/*
 * Narrows the article stream to the tracking of each article. The source is collected again for
 * every collector.
 */
package articledetail

import app.flow.GetArticleUseCase
import app.model.Tracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the article state to the article's tracking
class TextStateFlow(private val source: Flow<GetArticleUseCase.ArticleWithBookmarkAndConsent>) :
    Flow<Tracking> {
    override suspend fun collect(collector: FlowCollector<Tracking>) {
        source.collect(TextStateCollector(collector))
    }

    class TextStateCollector(private val collector: FlowCollector<Tracking>) :
        FlowCollector<GetArticleUseCase.ArticleWithBookmarkAndConsent> {
        override suspend fun emit(value: GetArticleUseCase.ArticleWithBookmarkAndConsent) {
            // Values whose article has no tracking are skipped, so the output can have fewer items
            // than the source.
            value.article.tracking?.let { collector.emit(it) }
        }
    }
}
