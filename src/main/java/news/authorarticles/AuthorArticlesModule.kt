package news.authorarticles

import app.author.AuthorPage
import kotlinx.coroutines.flow.Flow

/** Loads an author's page, from the cache unless [noCache]. */
interface AuthorArticlesModule {
    fun observeArticles(authorId: String, noCache: Boolean): Flow<Result<AuthorPage>>
}
