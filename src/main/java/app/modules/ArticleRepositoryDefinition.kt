/*
 * Koin definition building LoginStateControllerImpl from eight dependencies, each resolved from
 * the scope by its constructor parameter's type; a missing registration for any one of them makes
 * creation fail.
 */
package app.modules

import app.login.controller.LoginStateControllerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositoryDefinition : (Scope, ParametersHolder) -> LoginStateControllerImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LoginStateControllerImpl {
        return LoginStateControllerImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
