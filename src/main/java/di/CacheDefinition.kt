/*
 * Koin definition that builds a RemoteSearchDataSourceImpl from one dependency resolved by type
 * from the scope, ignoring any parameters.
 */
package di

import app.search.data.RemoteSearchDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition : Function2<Scope, ParametersHolder, RemoteSearchDataSourceImpl> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RemoteSearchDataSourceImpl =
      RemoteSearchDataSourceImpl(scope.get())
}
