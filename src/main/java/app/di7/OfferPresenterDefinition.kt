/*
 * Koin definition that builds a GetOfferPageParamsUseCase, imported as OfferPresenter, resolving
 * both repository and payConfig from the scope by type; parameters are unused.
 */
package app.di7

import usecase.GetOfferPageParamsUseCase as OfferPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferPresenterDefinition : (Scope, ParametersHolder) -> OfferPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferPresenter {
        return OfferPresenter(
                repository = scope.get(),
                payConfig = scope.get()
        )
    }
}
