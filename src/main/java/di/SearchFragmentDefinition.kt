/*
 * Koin definition that creates a new SearchScreenFragment with no dependencies on each call,
 * ignoring the scope and parameters.
 */
package di

import app.search.ui.SearchScreenFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchFragmentDefinition : Function2<Scope, ParametersHolder, SearchScreenFragment> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SearchScreenFragment =
      SearchScreenFragment()
}
