package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import state.StateConsumer
import viewmodel.OfferViewModel

/**
 * OfferViewModel(enter = parameters[0], purchaseStateConsumer = parameters[1], hasPlusStateConsumer = parameters[2],
 */
object OfferViewModelDefinition : (Scope, ParametersHolder) -> OfferViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferViewModel {
        val (enter: String, purchaseStateConsumer: StateConsumer, hasPlusStateConsumer: Boolean) = parameters
        return OfferViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                enter,
                purchaseStateConsumer,
                hasPlusStateConsumer,
        )
    }
}
