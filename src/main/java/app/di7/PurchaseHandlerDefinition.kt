/*
 * Koin definition that builds a PurchaseHandler from a billing source and a purchase mapper, both
 * resolved from the scope by their constructor parameter types.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.PurchaseHandler

object PurchaseHandlerDefinition: (Scope, ParametersHolder) -> PurchaseHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseHandler {
        return PurchaseHandler(
                billingSource = scope.get(),
                purchaseMapper = scope.get()
        )
    }
}
