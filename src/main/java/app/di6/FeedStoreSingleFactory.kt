/*
 * Koin definition that creates CollapsedGroupsRepositoryImpl from the scope's SessionRepository;
 * FeedModule registers it as the single BookmarkStore.
 */
package app.di6

import app.session.SessionRepository
import feed.repository.CollapsedGroupsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedStoreSingleFactory : Function2<Scope, ParametersHolder, CollapsedGroupsRepositoryImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : CollapsedGroupsRepositoryImpl = CollapsedGroupsRepositoryImpl(collapsedGroupsDataSource = p1.get<SessionRepository>())
}
