package localnews

import app.article.Article
import app.data.DataSource
import app.model.ReplayStateHolder
import app.model.toOneState
import app.stream.ItemStream
import kotlinx.coroutines.flow.flatMapLatest

/** The article repository: an article's state, loaded from the content server and reloaded on a refresh. */
class LocalNewsSource(private val remoteArticleDataSource: ItemStream) : DataSource {

    override fun loadRecord(id: String?) = ReplayStateHolder<Article>(fetchOnOpen = true) { refreshTrigger ->
        refreshTrigger.flatMapLatest { forceRefresh ->
            remoteArticleDataSource.streamItems(id.orEmpty(), forceRefresh)
        }.toOneState()
    }
}
