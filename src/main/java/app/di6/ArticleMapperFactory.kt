/*
 * Koin definition that creates a CollapsedGroupsProvider around the scope's BookmarkStore and
 * ignores its parameters; FeedModule registers it as the FavoritesSource factory.
 */
package app.di6

import feed.CollapsedGroupsProvider
import news.common.data.BookmarkStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleMapperFactory : Function2<Scope, ParametersHolder, CollapsedGroupsProvider>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : CollapsedGroupsProvider = CollapsedGroupsProvider(collapsedGroupsRepository = p1.get<BookmarkStore>())
}
