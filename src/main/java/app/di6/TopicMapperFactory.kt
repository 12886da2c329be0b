/*
 * Koin definition that creates a FeedSectionsProvider over the scope's single ArticleRepository
 * and ignores its parameters; FeedModule registers it as the ConfigSource factory.
 */
package app.di6

import feed.FeedSectionsProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopicMapperFactory : Function2<Scope, ParametersHolder, FeedSectionsProvider>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : FeedSectionsProvider = FeedSectionsProvider(feedRepository = p1.get<ArticleRepository>())
}
