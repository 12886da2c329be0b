package app.modules

import login.navigation.LoginNavigationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaboolaDefinition : (Scope, ParametersHolder) -> LoginNavigationHandler {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LoginNavigationHandler {
        return LoginNavigationHandler(
            com.taboola.android.utils.a_2.b(scope),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
