/*
 * Koin definition for SearchRepositoryImpl; its three constructor arguments are each resolved by
 * type from the scope, so all three must be registered.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.SearchRepositoryImpl

internal object SearchServiceDefinition : Function2<Scope, ParametersHolder, SearchRepositoryImpl> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchRepositoryImpl =
      SearchRepositoryImpl(scope.get(), scope.get(),
      scope.get())
}
