/*
 * Adapts the author-articles module, imported under a repository alias, to SavedArticlesSource by
 * forwarding observeArticles with its arguments unchanged.
 */
package news.authorarticles

import news.authorarticles.AuthorArticlesModule as AuthorArticlesRepository
import news.query.SavedArticlesSource

class AuthorArticlesModuleImpl(
    private val repository: AuthorArticlesRepository
) : SavedArticlesSource {

    override fun observeArticles(authorId: String, includeAll: Boolean) =
        repository.observeArticles(authorId, includeAll)
}
