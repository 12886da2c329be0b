/*
 * Declares operations for the feed, articles, a cache and a listener. Each returns a
 * ReplayStateHolder, with a payload type that differs by method, so callers observe the result
 * instead of receiving it directly.
 */
package news.common.data

import app.model.ReplayStateHolder
import feed.FeedArticleIdsFunction
import feed.PersonalizedArticleIdsFunction
import content.pages.DepartmentPage
import content.pages.Homepage
import content.pages.TopicPage
import news.feed.model.FeedData

interface ArticleRepository {
	fun loadFeed(): ReplayStateHolder<FeedData>
	fun loadArticle(id: String): ReplayStateHolder<DepartmentPage>
	
	fun saveArticle(id: String, callback: FeedArticleIdsFunction): ReplayStateHolder<FeedData>
	fun removeArticle(id: String): ReplayStateHolder<TopicPage>
	
	fun clearCache(): ReplayStateHolder<Homepage>
	
	fun addListener(callback: PersonalizedArticleIdsFunction): ReplayStateHolder<FeedData>
}
