/*
 * Koin definition creating an AuthStateStore around one dependency resolved from the scope by its
 * constructor parameter type.
 */
package app.modules

import auth.state.AuthStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthStoreDefinition : (Scope, ParametersHolder) -> AuthStateStore {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthStateStore {
        return AuthStateStore(scope.get())
    }
}
