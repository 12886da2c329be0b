/*
 * Koin definition that creates a PersonalizedFeedProvider from the scope's ArticleRepository and
 * AuthorRepository; FeedModule registers it as the StateSource factory, and the two repositories
 * are shared across instances.
 */
package app.di6

import author.repository.AuthorRepository
import feed.PersonalizedFeedProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleViewModelFactory2 : Function2<Scope, ParametersHolder, PersonalizedFeedProvider>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : PersonalizedFeedProvider = PersonalizedFeedProvider(feedRepository = p1.get<ArticleRepository>(), savedArticlesModule = p1.get<AuthorRepository>())
}
