/*
 * Koin definition creating LoginErrorDialogHandlerImpl with its single dependency taken from the
 * scope; values in the parameters holder are not consulted.
 */
package app.modules

import auth.state.LoginErrorDialogHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextDefinition : (Scope, ParametersHolder) -> LoginErrorDialogHandlerImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LoginErrorDialogHandlerImpl {
        return LoginErrorDialogHandlerImpl(scope.get())
    }
}
