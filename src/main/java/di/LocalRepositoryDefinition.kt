/*
 * Koin definition that builds a SearchHistoryDeleter, resolving its single constructor dependency
 * by type from the scope and ignoring parameters.
 */
package di

import news.search.usecase.SearchHistoryDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalRepositoryDefinition : Function2<Scope, ParametersHolder, SearchHistoryDeleter> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchHistoryDeleter =
      SearchHistoryDeleter(scope.get())
}
