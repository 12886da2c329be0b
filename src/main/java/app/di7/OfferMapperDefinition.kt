/*
 * Koin definition that builds a PurchaseStateUseCase, imported here as OfferMapper, with its
 * repository resolved from the scope by type; parameters are never read.
 */
package app.di7

import usecase.PurchaseStateUseCase as OfferMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferMapperDefinition : (Scope, ParametersHolder) -> OfferMapper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferMapper {
        return OfferMapper(
                repository = scope.get()
        )
    }
}
