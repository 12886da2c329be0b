/*
 * Koin definition that creates a FeedProvider over the scope's single ArticleRepository;
 * FeedModule registers it as the CategorySource factory.
 */
package app.di6

import feed.FeedProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopicListFactory : Function2<Scope, ParametersHolder, FeedProvider>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : FeedProvider = FeedProvider(feedRepository = p1.get<ArticleRepository>())
}
