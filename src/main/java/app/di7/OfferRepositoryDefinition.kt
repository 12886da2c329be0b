/*
 * Koin definition that builds a RestoreProductsUseCase, imported as OfferRepositoryImpl, with its
 * purchaseHandler resolved from the scope by type; parameters are ignored.
 */
package app.di7

import usecase.RestoreProductsUseCase as OfferRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferRepositoryDefinition : (Scope, ParametersHolder) -> OfferRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferRepositoryImpl {
        return OfferRepositoryImpl(
                purchaseHandler = scope.get()
        )
    }
}
