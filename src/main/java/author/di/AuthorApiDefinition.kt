/*
 * Koin definition that creates a RemoteAuthorDataSource, resolving its one constructor argument
 * from the scope by type and ignoring injection parameters.
 */
package author.di

import author.remote.RemoteAuthorDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorApiDefinition : (Scope, ParametersHolder) -> RemoteAuthorDataSource {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RemoteAuthorDataSource {
        return RemoteAuthorDataSource(scope.get())
    }
}
