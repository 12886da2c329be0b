/*
 * Adapts a paged stream of stored bookmark rows into paged saved-article models. Collecting it
 * collects the source through a wrapping collector, which maps every page item into
 * SavedArticleInfo and forwards the mapped page downstream.
 */
package app.news.articles

import androidx.paging.PagingData
import androidx.paging.map
import app.model.SavedArticleInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import news.persistence.DbBookmark

class PagedBookmarksFlow(
    private val source: Flow<PagingData<DbBookmark>>
) : Flow<PagingData<SavedArticleInfo>> {

    override suspend fun collect(collector: FlowCollector<PagingData<SavedArticleInfo>>) {
        source.collect(PagedBookmarksCollector(collector))
    }

    class PagedBookmarksCollector<T : Any>(
        private val upstream: FlowCollector<PagingData<SavedArticleInfo>>
    ) : FlowCollector<PagingData<T>> {
        override suspend fun emit(value: PagingData<T>) {
            // PagingData.map transforms items lazily as the paging library loads them, not all at
            // once here.
            val pd = value.map {
                // The generic item is cast back to DbBookmark, the only element type the outer
                // flow's source is declared to supply.
                it as DbBookmark
                val info = SavedArticleInfo(
                    reference = it.reference.toModel(),
                    tracking = it.tracking?.toDomain(),
                    addedAt = it.addedAt,
                    kicker = it.kicker,
                    headline = it.headline,
                    image = it.image?.toModel(),
                    byline = it.byline,
                )
                info
            }
            upstream.emit(pd)
        }
    }
}
