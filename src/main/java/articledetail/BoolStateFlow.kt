/*
 * Turns the article stream into a stream of bookmark flags. The source is collected afresh for
 * each collector, and there is one flag for each upstream value.
 */
package articledetail

import app.flow.GetArticleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Bookmarks
class BoolStateFlow(private val source: Flow<GetArticleUseCase.ArticleWithBookmarkAndConsent>) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(BoolStateCollector(collector))
    }

    class BoolStateCollector(private val collector: FlowCollector<Boolean?>) :
        FlowCollector<GetArticleUseCase.ArticleWithBookmarkAndConsent> {
        override suspend fun emit(value: GetArticleUseCase.ArticleWithBookmarkAndConsent) {
            // The flag is forwarded every time, even when it equals the previous one.
            value.isBookmarked.let { collector.emit(it) }
        }
    }
}
