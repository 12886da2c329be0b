/*
 * Wraps the ArticleRepository from news.common.data, not the news.repository one the view model
 * factories use, in a new DepartmentFeedProvider on each call.
 */
package app.di6

import feed.DepartmentFeedProvider
import news.common.data.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedCacheFactory : Function2<Scope, ParametersHolder, DepartmentFeedProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepartmentFeedProvider {
        val repository = scope.get<ArticleRepository>()
        return DepartmentFeedProvider(repository)
    }
}
