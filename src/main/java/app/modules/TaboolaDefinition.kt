/*
 * Koin definition building LoginNavigationHandler: the first argument is the Android context
 * registered at Koin startup, and the other six are resolved from the scope by constructor
 * parameter type.
 */
package app.modules

import login.navigation.LoginNavigationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaDefinition : (Scope, ParametersHolder) -> LoginNavigationHandler {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LoginNavigationHandler {
        return LoginNavigationHandler(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
