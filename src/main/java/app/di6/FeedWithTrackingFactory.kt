/*
 * Creates a FeedFlowProvider from the common-data ArticleRepository and the AuthorRepository, both
 * resolved from the Koin scope; the parameters are ignored and no tracking dependency is
 * requested.
 */
package app.di6

import author.repository.AuthorRepository
import feed.FeedFlowProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedWithTrackingFactory : Function2<Scope, ParametersHolder, FeedFlowProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedFlowProvider {
        val articleRepo = scope.get<ArticleRepository>()
        val authorRepo = scope.get<AuthorRepository>()
        return FeedFlowProvider(articleRepo, authorRepo)
    }
}
