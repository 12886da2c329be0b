/*
 * Koin definition that builds a SearchResultsUseCase, resolving its single constructor dependency
 * by type from the scope and ignoring parameters.
 */
package di

import news.search.usecase.SearchResultsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryDefinition : Function2<Scope, ParametersHolder, SearchResultsUseCase> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchResultsUseCase =
      SearchResultsUseCase(scope.get())
}
