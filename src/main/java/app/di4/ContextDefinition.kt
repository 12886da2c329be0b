/*
 * Koin definition that returns a ContextProvider, typed as IntentFactory, built from one
 * dependency resolved from the scope.
 */
package app.di4

import navigation.IntentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import platform.ContextProvider

object ContextDefinition : Function2<Scope, ParametersHolder, IntentFactory> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): IntentFactory {
        // The constructor's parameter type decides which dependency get() resolves.
        return ContextProvider(viewModel.get())
    }
}
