/*
 * Koin definition building AuthIntentProviderImpl: four arguments are resolved from the scope by
 * type, while the third is the LoginConfig fixed when this definition object was constructed.
 */
package app.modules

import app.login2.AuthIntentProviderImpl
import login.navigation.LoginConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArticleSourceDefinition(val config: LoginConfig) :
    (Scope, ParametersHolder) -> AuthIntentProviderImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthIntentProviderImpl {
        return AuthIntentProviderImpl(
            scope.get(),
            scope.get(),
            config,
            scope.get(),
            scope.get()
        )
    }
}
