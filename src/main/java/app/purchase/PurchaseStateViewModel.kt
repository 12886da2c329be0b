/*
 * Starts buying one product as soon as the view model is created, then turns the repository's
 * purchase-state stream into a stream of NoEvent signals for the screen. Construction tracks an
 * entry-point event, unless `isAdvertisement` is true, and then requests the purchase. `stateFlow`
 * wraps the repository state. Each collection of it passes every state through
 * PurchaseStateCollector. That collector tracks analytics, navigates on failure and decides
 * whether a signal goes downstream, reading the view model's private modules and product fields
 * directly.
 */
package app.purchase

import app.analytics.PurchaseCompletedEvent
import app.analytics.PurchaseEntryPointClickedEvent
import app.analytics.SubscriptionPurchased as SubscriptionPurchasedEvent
import androidx.lifecycle.ViewModel
import de.fenvatec.oneapp.pay.impl.domain.exception.PurchaseError
import targets.PurchaseFailedTarget as ToggleRow
import products.ProductModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ExclusiveState
import app.model.Failure
import app.model.Idle
import app.model.Success
import app.model.Tracking
import navigation.NavigationModule
import tracking.TrackingModule
import usecase.BuyProductUseCase
import usecase.PurchaseStateUseCase

class PurchaseStateViewModel(
    buyProductUseCase: BuyProductUseCase,
    purchaseStateUseCase: PurchaseStateUseCase,
    private val trackingModule: TrackingModule,
    private val navigationModule: NavigationModule,
    private val productId: String,
    private val product: Tracking?,
    isAdvertisement: Boolean
) : ViewModel() {

    init {
        if (!isAdvertisement) {
            trackingModule.trackEvent(PurchaseEntryPointClickedEvent(product))
        }
        // Kotlin runs this init block before the `stateFlow` initializer below because it comes
        // first in the text, so the purchase is requested before the state flow is obtained.
        buyProductUseCase.repository.buy(productId)
    }

    val stateFlow = PurchaseStateFlow(purchaseStateUseCase.repository.state(), this)

    sealed class PurchaseEvent {
        object NoEvent : PurchaseEvent()
    }

    class PurchaseStateFlow(
        private val source: Flow<ExclusiveState<List<ProductModel>>>,
        private val viewModel: PurchaseStateViewModel
    ) : Flow<PurchaseEvent.NoEvent> {

        /**
         * Each call to collect starts its own collection of `source`, so with two collectors every
         * state is tracked twice.
         */
        override suspend fun collect(collector: FlowCollector<PurchaseEvent.NoEvent>) {
            source.collect(PurchaseStateCollector(collector, viewModel))
        }

        class PurchaseStateCollector(
            private val downstream: FlowCollector<PurchaseEvent.NoEvent>,
            private val viewModel: PurchaseStateViewModel
        ) : FlowCollector<ExclusiveState<List<ProductModel>>> {
            override suspend fun emit(value: ExclusiveState<List<ProductModel>>) {
                // Idle sends nothing. Success sends one NoEvent. A Canceled failure also sends one
                // NoEvent. Any other failure navigates away and sends nothing.
                val events: List<PurchaseEvent.NoEvent> = when (value) {
                    Idle -> emptyList()
                    is Success -> {
                        // The completion event is tracked on every Success, whether or not the
                        // purchased product is found in the list.
                        viewModel.trackingModule.trackEvent(
                            PurchaseCompletedEvent(
                                viewModel.product
                            )
                        )
                        // The first product whose details carry the same productId wins. If no
                        // product matches or its details are null, no subscription event is
                        // tracked.
                        value.data.find { it.details?.productId == viewModel.productId }
                            ?.details?.let {
                                viewModel.trackingModule.trackEvent(
                                    SubscriptionPurchasedEvent(
                                        it.productId,
                                        it.amount
                                    )
                                )
                            }
                        listOf(PurchaseEvent.NoEvent)
                    }
                    is Failure -> {
                        val throwable = value.throwable
                        // Looks up the current stack frame; its method name is not used further.
                        val element = Exception().stackTrace.firstOrNull()
                        element?.methodName
                        // A cancellation is not routed to the failure screen, and downstream gets
                        // the same signal as after a success.
                        if (throwable !is PurchaseError.Canceled) {
                            viewModel.navigationModule.navigate(ToggleRow)
                            emptyList()
                        } else {
                            listOf(PurchaseEvent.NoEvent)
                        }
                    }
                }
                // Events are emitted in list order, and each emit suspends until downstream
                // accepts it.
                events.forEach { event ->
                    downstream.emit(event)
                }
            }
        }
    }
}
