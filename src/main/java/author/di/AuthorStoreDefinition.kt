/*
 * Koin definition that returns a new EmptyModule and needs no dependencies; AuthorModule registers
 * it as the AppModuleContract singleton.
 */
package author.di

import app.marker2.EmptyModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorStoreDefinition : (Scope, ParametersHolder) -> EmptyModule {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): EmptyModule {
        return EmptyModule()
    }
}
