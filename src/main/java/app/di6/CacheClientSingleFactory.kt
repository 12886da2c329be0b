/*
 * Koin definition that wraps the scope's Loader in a TopicFeedRepository; FeedModule registers it
 * as the single ItemStore.
 */
package app.di6

import app.http.Loader
import news.feed.datasource.TopicFeedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheClientSingleFactory : Function2<Scope, ParametersHolder, TopicFeedRepository>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : TopicFeedRepository = TopicFeedRepository(networkModule = p1.get<Loader>())
}
