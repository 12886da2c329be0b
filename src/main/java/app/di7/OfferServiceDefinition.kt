/*
 * Koin definition that builds a BuyProductUseCase, imported as OfferService, passing it a
 * repository resolved from the scope; parameters are ignored.
 */
package app.di7

import usecase.BuyProductUseCase as OfferService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferServiceDefinition : (Scope, ParametersHolder) -> OfferService {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferService {
        return OfferService(
                repository = scope.get()
        )
    }
}
