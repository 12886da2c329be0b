/*
 * Koin definition building RemoteSubscriptionDataSourceImpl from eight arguments: seven are
 * resolved from the scope by parameter type, and the sixth is the LoginConfig this definition was
 * constructed with.
 */
package app.modules

import app.subscription2.RemoteSubscriptionDataSourceImpl
import login.navigation.LoginConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SyncUseCaseDefinition(val config: LoginConfig) :
    (Scope, ParametersHolder) -> RemoteSubscriptionDataSourceImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RemoteSubscriptionDataSourceImpl {
        return RemoteSubscriptionDataSourceImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(), config, scope.get(), scope.get(),
        )
    }
}
