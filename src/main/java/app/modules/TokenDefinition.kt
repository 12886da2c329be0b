/*
 * Koin definition building SubscriptionRepositoryImpl from two dependencies, each looked up in the
 * scope by the type its constructor parameter declares; parameters are unused.
 */
package app.modules

import app.subscription3.SubscriptionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenDefinition : (Scope, ParametersHolder) -> SubscriptionRepositoryImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionRepositoryImpl {
        return SubscriptionRepositoryImpl(
            scope.get(),
            scope.get(),
        )
    }
}
