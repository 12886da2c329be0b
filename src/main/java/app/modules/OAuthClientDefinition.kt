/*
 * Koin definition creating InternalAccessTokenProviderImpl with two dependencies resolved from the
 * scope by constructor parameter type; injection parameters play no part.
 */
package app.modules

import app.login2.InternalAccessTokenProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OAuthClientDefinition : (Scope, ParametersHolder) -> InternalAccessTokenProviderImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): InternalAccessTokenProviderImpl {
        return InternalAccessTokenProviderImpl(scope.get(), scope.get())
    }
}
