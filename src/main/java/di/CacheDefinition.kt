package di

import app.search.data.RemoteSearchDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition : Function2<Scope, ParametersHolder, RemoteSearchDataSource> {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RemoteSearchDataSource =
      RemoteSearchDataSource(scope.get())
}
