/*
 * Koin view model definition that holds the Config captured at module setup and passes it
 * unchanged to SearchViewModel. The view model's other four dependencies are resolved by type from
 * the scope each time one is created.
 */
package di

import app.search.ui.Config
import app.search.ui.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchViewModelDefinition(
  private val source: Config,
) : Function2<Scope, ParametersHolder, SearchViewModel> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchViewModel =
      SearchViewModel(
          requestSource = scope.get(),
          historyUpdater = scope.get(),
          stateProvider = scope.get(),
          historyProvider = scope.get(),
          config = source)
}
