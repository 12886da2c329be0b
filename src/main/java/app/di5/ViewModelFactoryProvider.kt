/*
 * Returns a fresh ViewEventViewModel with no dependencies, ignoring the scope and parameters it
 * receives.
 */
package app.di5

import app.ui.ViewEventViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ViewEventViewModel()
    }
}
