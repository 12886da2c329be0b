/*
 * Declares two streams: article results per area key with an optional forced refresh, and grouped
 * teaser lists for an id.
 */
package app.stream

import app.article.Article
import app.model.Result
import kotlinx.coroutines.flow.Flow
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList
import news.teaser.model.Teaser

interface ItemStream {

    fun streamItems(areaKey: String, forceRefresh: Boolean) : Flow<Result<Article>>
    fun streamGroupedItems(article: String?, id: String, readArticleIds: List<String>): Flow<Result<TeaserList>>
}
