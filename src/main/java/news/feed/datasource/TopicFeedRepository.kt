/*
 * Serves feed, homepage, topic and department pages as flows of Result through two API interfaces,
 * both created from the Loader at construction. Most stream methods wrap a top-level call in the
 * flow builder, imported here as b1_2. Each call gets a mapper object and either this repository
 * or secondaryApi. streamByList and streamByName return flows built by helper functions directly.
 * Flows from the builder are cold, so the wrapped call runs again for each collector.
 */
package news.feed.datasource

import app.http.Loader
import app.session.ItemStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow as b1_2
import app.model.Result
import content.pages.DepartmentPage
import content.pages.Homepage
import content.pages.TopicPage
import news.feed.model.FeedData as PageItems
import news.feed.api.PageApi
import news.feed.api.RecommendationApi

class TopicFeedRepository(networkModule: Loader) : ItemStore {
    val api: PageApi = networkModule.load(null).create(PageApi::class.java)
    /**
     * Only streamByIds passes this to its call; the other calls receive the whole repository
     * instead.
     */
    internal val secondaryApi: RecommendationApi =
        networkModule.load(null).create(RecommendationApi::class.java)

    override fun streamAll(isUserAction: Boolean): Flow<Result<PageItems>> {
        // The call runs inside the builder's collector scope, so nothing happens until the flow is
        // collected.
        return b1_2 { newsTickerPageApiCall(null, PaginatedTeasersToDomainAlt, this@TopicFeedRepository, isUserAction) }
    }

    override fun streamByIds(
        listId: String?,
        isUserAction: Boolean,
        readArticleIds: List<String>
    ): Flow<Result<PageItems>> {
        // listId.orEmpty() turns a null listId into an empty string, so the call never receives
        // null for it.
        return b1_2 {
            brandPersonalizedPageApiCall(
                null,
                PaginatedTeasersToDomain2,
                secondaryApi,
                isUserAction,
                readArticleIds,
                listId.orEmpty()
            )
        }
    }

    override fun streamCount(isUserAction: Boolean): Flow<Result<Homepage>> {
        return b1_2 { homepageApiCall(null, HomepageToDomain, this@TopicFeedRepository, isUserAction) }
    }

    override fun streamByList(
        readArticleIds: List<String>,
        isUserAction: Boolean
    ): Flow<Result<PageItems>> {
        // The helper's flow is returned as is, without an extra b1_2 wrapper.
        return brandPlusPageFetchFlow(isUserAction, readArticleIds, null, PaginatedTeasersToDomain)
    }

    override fun streamByKey(
        topicId: String,
        isUserAction: Boolean
    ): Flow<Result<TopicPage>> {
        // topicId is passed as the last argument, after the mapper, repository and user-action
        // flag.
        return b1_2 { topicPageApiCall(null, TopicPageMapper, this@TopicFeedRepository, isUserAction, topicId) }
    }

    override fun streamByName(departmentId: String, isUserAction: Boolean): Flow<Result<DepartmentPage>> {
        return departmentPageFetchFlow(isUserAction, departmentId, null, DepartmentPageToDomain)
    }
}
