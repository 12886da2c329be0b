/*
 * Builds ConsentModuleImpl from two dependencies that are resolved by type from the scope;
 * ConsentModule binds it as ConsentManager.
 */
package app.consent.di

import consent.ConsentModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConsentPresenterDefinition : Function2<Scope, ParametersHolder, ConsentModuleImpl> {
    companion object {
        val instance = ConsentPresenterDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsentModuleImpl =
        ConsentModuleImpl(scope.get(), scope.get())
}
