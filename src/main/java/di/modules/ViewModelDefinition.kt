/*
 * Koin factory for WebViewModel: the saved state handle and url come from the caller's parameters
 * through get(), the title from position 1, and NavigationModule from the scope.
 */
package di.modules

import navigation.NavigationModule
import news.web.view.WebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelDefinition : (Scope, ParametersHolder) -> WebViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WebViewModel = WebViewModel(
        savedStateHandle = parameters.get(),
        url = parameters.get(),
        title = parameters[1],
        navigationModule = scope.get<NavigationModule>()
    )
}
