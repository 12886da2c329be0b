package news.query

import kotlinx.coroutines.flow.Flow

interface SavedArticlesSource {
    fun observeArticles(query: String?, filter: Boolean): Flow<Unit>
}
