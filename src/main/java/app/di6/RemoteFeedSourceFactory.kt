/*
 * Creates a new TopicFeedProvider on each call, around the common-data ArticleRepository resolved
 * from the scope; the injection parameters are ignored.
 */
package app.di6

import feed.TopicFeedProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteFeedSourceFactory : Function2<Scope, ParametersHolder, TopicFeedProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): TopicFeedProvider {
        val repository = scope.get<ArticleRepository>()
        return TopicFeedProvider(repository)
    }
}
