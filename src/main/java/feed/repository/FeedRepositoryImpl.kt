package feed.repository

import app.model.ReplayStateHolder
import app.model.toOneState
import app.session.ItemStore
import feed.FeedArticleIdsFunction
import feed.PersonalizedArticleIdsFunction
import kotlinx.coroutines.flow.flatMapLatest
import news.common.data.ArticleRepository

class FeedRepositoryImpl(
    private val remoteFeedDataSource: ItemStore,
) : ArticleRepository {

    override fun loadArticle(departmentId: String) =
        ReplayStateHolder(initialLoading = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamByName(departmentId, shouldLoadSinceLastData)
            }.toOneState()
        }

    override fun saveArticle(
        brandId: String,
        pageLoader: FeedArticleIdsFunction
    ) =
        ReplayStateHolder(initialLoading = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                val ids = pageLoader()
                remoteFeedDataSource.streamByIds(brandId, shouldLoadSinceLastData, ids)
            }.toOneState()
        }


    override fun loadFeed() =
        ReplayStateHolder(initialLoading = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamAll(shouldLoadSinceLastData)
            }.toOneState()
        }

    override fun removeArticle(topicId: String) =
        ReplayStateHolder(initialLoading = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamByKey(topicId, shouldLoadSinceLastData)
            }.toOneState()
        }

    override fun addListener(pageLoader: PersonalizedArticleIdsFunction) =
        ReplayStateHolder(initialLoading = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                val ids = pageLoader()
                remoteFeedDataSource.streamByList(
                    ids, shouldLoadSinceLastData
                )
            }.toOneState()
        }

    override fun clearCache() = ReplayStateHolder(initialLoading = true) { refreshTrigger ->
        refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
            remoteFeedDataSource.streamCount(shouldLoadSinceLastData)
        }.toOneState()
    }

}
