/*
 * Creates a NavigationViewModel and injects the NavigationModule resolved from the scope. A new
 * view model is built on every call.
 */
package app.di5

import app.navigation.NavigationViewModel
import navigation.NavigationModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactoryBinder : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return NavigationViewModel(scope.get<NavigationModule>())
    }
}
