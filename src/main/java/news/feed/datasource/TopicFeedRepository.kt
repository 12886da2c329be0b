package news.feed.datasource

import app.http.Loader
import app.session.ItemStore
import kotlinx.coroutines.flow.b1_2
import news.feed.api.PageApi
import news.feed.api.RecommendationApi

class TopicFeedRepository(networkModule: Loader) : ItemStore {
    val api: PageApi = networkModule.load(null).create(PageApi::class.java)
    val secondaryApi: RecommendationApi =
        networkModule.load(null).create(RecommendationApi::class.java)

    override fun streamAll(isUserAction: Boolean): b1_2<PageItems> {
        return b1_2(NewsTickerPageApiCall(null, PaginatedTeasersToDomainAlt, null, this, isUserAction))
    }

    override fun streamByIds(
        listId: String?,
        isUserAction: Boolean,
        readArticleIds: List<String>
    ): b1_2<PageItems> {
        return b1_2(
            BrandPersonalizedPageApiCall(
                null,
                PaginatedTeasersToDomain2,
                null,
                this,
                isUserAction,
                readArticleIds,
                listId
            )
        )
    }

    override fun streamCount(isUserAction: Boolean): b1_2<PageItems> {
        return b1_2(HomepageApiCall(null, HomepageToDomain, null, this, isUserAction))
    }

    override fun streamByList(
        readArticleIds: List<String>,
        isUserAction: Boolean
    ): b1_2<PageItems> {
        return b1_2(
            BrandPlusPageFetchFlow(null, PaginatedTeasersToDomain, null, this, isUserAction, readArticleIds)
        )
    }

    override fun streamByKey(
        topicId: String,
        isUserAction: Boolean
    ): b1_2<PageItems> {
        return b1_2(TopicPageApiCall(null, TopicPageMapper, null, this, isUserAction, topicId))
    }

    override fun streamByName(departmentId: String, isUserAction: Boolean): b1_2<PageItems> {
        return b1_2(
            DepartmentPageFetchFlow(null, DepartmentPageToDomain, null, this, isUserAction, departmentId)
        )
    }
}
