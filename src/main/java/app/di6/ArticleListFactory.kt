/*
 * Koin definition that creates a CollapsedGroupsUpdater around the scope's BookmarkStore and
 * ignores its parameters; FeedModule registers it as the RefreshSource factory.
 */
package app.di6

import feed.CollapsedGroupsUpdater
import news.common.data.BookmarkStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleListFactory : Function2<Scope, ParametersHolder, CollapsedGroupsUpdater>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : CollapsedGroupsUpdater = CollapsedGroupsUpdater(collapsedGroupsRepository = p1.get<BookmarkStore>())
}
