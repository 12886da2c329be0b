/*
 * Rewrites each paged read-article row as a ReadArticle for the downstream collector, combining
 * the row's saved-article info with whether the row id is in the supplied list.
 */
package app.news.articles

import androidx.paging.PagingData
import androidx.paging.map
import app.model.SavedArticleInfo
import app.readarticle.ReadArticle
import kotlinx.coroutines.flow.FlowCollector
import news.persistence.DbReadArticle

class ReadArticlesMappingCollector<T : Any>(
    private val upstream: FlowCollector<PagingData<ReadArticle>>,
    private val readIds: List<String>
) : FlowCollector<PagingData<T>> {

    override suspend fun emit(value: PagingData<T>) {
        val pd = value.map {
            it as DbReadArticle
            val info = SavedArticleInfo(
                reference = it.reference.toModel(),
                tracking = it.tracking?.toDomain(),
                addedAt = it.addedAt,
                kicker = it.kicker,
                headline = it.headline,
                image = it.image?.toModel(),
                byline = it.byline,
            )
            ReadArticle(
                savedArticleInfo = info,
                isSaved = readIds.contains(it.id)
            )
        }
        upstream.emit(pd)
    }
}
