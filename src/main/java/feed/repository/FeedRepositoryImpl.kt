/*
 * Builds one replayable state holder per feed query, each wrapping a stream from the item store.
 * Every holder is created with fetchOnOpen set to true. Each value of its refresh trigger, a flag
 * for loading only data since the last load, starts a fresh store stream. flatMapLatest cancels
 * the previous stream when a new trigger value arrives, so only the newest load reaches the state.
 */
package feed.repository

import app.model.ReplayStateHolder
import app.model.toOneState
import app.session.ItemStore
import feed.FeedArticleIdsFunction
import feed.PersonalizedArticleIdsFunction
import kotlinx.coroutines.flow.flatMapLatest
import news.common.data.ArticleRepository
import content.pages.DepartmentPage
import content.pages.Homepage
import content.pages.TopicPage
import news.feed.model.FeedData

class FeedRepositoryImpl(
    private val remoteFeedDataSource: ItemStore,
) : ArticleRepository {

    /**
     * Each call builds a new holder rather than sharing one; the department page is requested by
     * name using departmentId.
     */
    override fun loadArticle(departmentId: String) =
        ReplayStateHolder<DepartmentPage>(fetchOnOpen = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamByName(departmentId, shouldLoadSinceLastData)
            }.toOneState()
        }

    /**
     * pageLoader is invoked inside the trigger mapping, so the id list is fetched again on every
     * refresh instead of once when the holder is built.
     */
    override fun saveArticle(
        brandId: String,
        pageLoader: FeedArticleIdsFunction
    ) =
        ReplayStateHolder<FeedData>(fetchOnOpen = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                val ids = pageLoader()
                remoteFeedDataSource.streamByIds(brandId, shouldLoadSinceLastData, ids)
            }.toOneState()
        }


    /**
     * Whole feed, with no id, name or key filter; only the refresh flag is passed on.
     */
    override fun loadFeed() =
        ReplayStateHolder<FeedData>(fetchOnOpen = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamAll(shouldLoadSinceLastData)
            }.toOneState()
        }

    /**
     * Topic page streamed by key, following the same trigger-to-stream pattern as the other
     * queries.
     */
    override fun removeArticle(topicId: String) =
        ReplayStateHolder<TopicPage>(fetchOnOpen = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                remoteFeedDataSource.streamByKey(topicId, shouldLoadSinceLastData)
            }.toOneState()
        }

    /**
     * Same per-refresh id lookup as saveArticle, but the ids go to streamByList with no brand id.
     */
    override fun addListener(pageLoader: PersonalizedArticleIdsFunction) =
        ReplayStateHolder<FeedData>(fetchOnOpen = true) { refreshTrigger ->
            refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
                val ids = pageLoader()
                remoteFeedDataSource.streamByList(
                    ids, shouldLoadSinceLastData
                )
            }.toOneState()
        }

    /**
     * Homepage data comes from streamCount, which takes only the refresh flag.
     */
    override fun clearCache() = ReplayStateHolder<Homepage>(fetchOnOpen = true) { refreshTrigger ->
        refreshTrigger.flatMapLatest { shouldLoadSinceLastData ->
            remoteFeedDataSource.streamCount(shouldLoadSinceLastData)
        }.toOneState()
    }

}
