/*
 * Koin definition that builds a RecentSearchesUseCase, resolving its single constructor dependency
 * by type from the scope and ignoring parameters.
 */
package di

import news.search.usecase.RecentSearchesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteRepositoryDefinition : Function2<Scope, ParametersHolder, RecentSearchesUseCase> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RecentSearchesUseCase =
      RecentSearchesUseCase(scope.get())
}
