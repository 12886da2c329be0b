package localnews

import app.article.Article
import app.data.DataSource
import app.flow.ArticleIdsForPersonalizationRef
import app.model.Content
import app.model.ReplayStateHolder
import app.model.toOneState
import app.stream.DataFlow
import app.stream.ItemStream
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** The article repository: an article's state, loaded from the content server and reloaded on a refresh. */
class LocalNewsSource(private val remoteArticleDataSource: ItemStream) : DataSource {

    override fun loadRecord(id: String?) = ReplayStateHolder<Article>(fetchOnOpen = true) { refreshTrigger ->
        refreshTrigger.flatMapLatest { forceRefresh ->
            remoteArticleDataSource.streamItems(id.orEmpty(), forceRefresh)
        }.toOneState()
    }

    /**
     * The recommendations for the article [currentArticleId] (the placeholder's), asked for with the ids of the
     * articles last read.
     */
    override fun streamData(
        articleId: String?,
        currentArticleId: String?,
        getLastSavedArticleIds: ArticleIdsForPersonalizationRef
    ): DataFlow = flow { emit(getLastSavedArticleIds()) }
        .flatMapLatest { readIds ->
            remoteArticleDataSource.streamGroupedItems(null, currentArticleId ?: articleId.orEmpty(), readIds)
        }.toOneState<Content?>()
}
