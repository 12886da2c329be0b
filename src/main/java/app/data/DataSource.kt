/*
 * Contract for article data: a DataFlow stream keyed by article ids, and single records wrapped in
 * ReplayStateHolder.
 */
package app.data

import app.article.Article
import app.flow.ArticleIdsForPersonalizationRef
import app.model.ReplayStateHolder
import app.stream.DataFlow

interface DataSource {
    fun streamData(articleId: String?, currentArticleId: String?, getLastSavedArticleIds: ArticleIdsForPersonalizationRef): DataFlow

    fun loadRecord(id: String?): ReplayStateHolder<Article>
}
