/*
 * Watches product results and clears the controller's user id with updateUserId(null) on each
 * emission after the first; the list's contents do not affect the outcome.
 */
package app.login.controller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import products.ProductModel

class PurchaseChangesCollector(private val controller: UserStateControllerImpl) {

    suspend fun collect(scope: CoroutineScope) {
        // When productsProvider or its result flow is null, this returns at once without
        // collecting; drop(1) ignores the first emitted list.
        controller.productsProvider?.observeResults()?.drop(1)?.collect(PurchaseChangesEmitter(controller, scope))
    }

    class PurchaseChangesEmitter(
        private val controller: UserStateControllerImpl,
        private val scope: CoroutineScope
    ) : FlowCollector<List<ProductModel>> {
        override suspend fun emit(value: List<ProductModel>) {
            // Debug log arguments; the values are not used.
            value.toString()
            CoroutineScope::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            controller.updateUserId(null)
        }
    }
}
