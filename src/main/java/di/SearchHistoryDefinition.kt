/*
 * Koin definition that constructs a SearchNavigationHandler with no arguments; neither the scope
 * nor the parameters are consulted.
 */
package di

import app.search.nav.SearchNavigationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchHistoryDefinition : Function2<Scope, ParametersHolder, SearchNavigationHandler> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchNavigationHandler =
      SearchNavigationHandler()
}
