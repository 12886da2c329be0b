package app.di5

import app.navigation.NavigationViewModel
import app.routing.NavigationModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactoryBinder : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return NavigationViewModel(scope.a(null, NavigationModule::class, null) as NavigationModule)
    }
}
