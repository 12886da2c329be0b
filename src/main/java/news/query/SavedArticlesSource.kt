/*
 * Observes an author's page as a flow of Result values.
 */
package news.query

import app.author.AuthorPage
import kotlinx.coroutines.flow.Flow

interface SavedArticlesSource {
    fun observeArticles(authorId: String, noCache: Boolean): Flow<Result<AuthorPage>>
}
