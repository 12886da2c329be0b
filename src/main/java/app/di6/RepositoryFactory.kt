/*
 * Creates a new FeedRepositoryImpl on each call, backed by the ItemStore resolved from the Koin
 * scope; the parameters are unused.
 */
package app.di6

import app.session.ItemStore
import feed.repository.FeedRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, FeedRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedRepositoryImpl {
        val store = scope.get<ItemStore>()
        return FeedRepositoryImpl(store)
    }
}
