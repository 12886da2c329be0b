/*
 * Koin definition that builds a PurchaseStateViewModel, imported as OfferViewModel, from four
 * dependencies resolved from the scope plus three values supplied by the caller.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.Tracking as StateConsumer
import app.purchase.PurchaseStateViewModel as OfferViewModel

/**
 * OfferViewModel(enter = parameters[0], purchaseStateConsumer = parameters[1], hasPlusStateConsumer = parameters[2],
 */
object OfferViewModelDefinition : (Scope, ParametersHolder) -> OfferViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferViewModel {
        val enter: String = parameters[0]
        // The nullable cast lets a null at index 1 through, but any non-null value that is not a
        // Tracking throws ClassCastException here.
        val purchaseStateConsumer = parameters.values[1] as StateConsumer?
        val hasPlusStateConsumer: Boolean = parameters[2]
        // Each scope.get() takes its type from the constructor parameter in that position.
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
