package news.common.data

import app.model.ReplayStateHolder
import feed.FeedArticleIdsFunction
import feed.PersonalizedArticleIdsFunction

interface ArticleRepository {
	fun loadFeed(): ReplayStateHolder
	fun loadArticle(id: String): ReplayStateHolder
	
	fun saveArticle(id: String, callback: FeedArticleIdsFunction): ReplayStateHolder
	fun removeArticle(id: String): ReplayStateHolder
	
	fun clearCache(): ReplayStateHolder
	
	fun addListener(callback: PersonalizedArticleIdsFunction): ReplayStateHolder
}
