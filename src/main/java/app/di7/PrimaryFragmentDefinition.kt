/*
 * Koin definition that creates a new PurchaseStateDialogFragmentImpl on each call, resolving
 * nothing from the scope and reading no parameters.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pay.ui.PurchaseStateDialogFragmentImpl as PurchaseStateFragmentImpl

internal object PrimaryFragmentDefinition : (Scope, ParametersHolder) -> PurchaseStateFragmentImpl{
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseStateFragmentImpl {
        return PurchaseStateFragmentImpl()
    }
}
