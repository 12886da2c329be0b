package app.di5

import android.text.method.MovementMethod
import app.richtext.NavigationLinkMovementMethod
import navigation.NavigationModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelFactory : (Scope, ParametersHolder) -> MovementMethod {
    /**
     * Resolves NavigationModule from the scope each time a movement method is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NavigationLinkMovementMethod =
        NavigationLinkMovementMethod(navigationModule = scope.get<NavigationModule>())
}
