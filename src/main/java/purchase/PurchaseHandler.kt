/*
 * Answers the offer repository from the billing source and mirrors the owned purchases into local
 * storage. Restoring replaces the owned list with the store's answer; buying runs in its own scope
 * and merges the bought purchases into that list. Each change goes through keep, which stores
 * first and then publishes on the owned flow, while buy outcomes travel separately on a replaying
 * state flow.
 */
package purchase

import app.billing2.toPurchaseModel
import app.model.ExclusiveState
import app.model.Failure
import app.model.Idle
import app.model.Result
import app.model.Success
import app.pausing.ScopeWithDispatchers
import billing.BillingSource
import com.android.billingclient.api.ProductDetails
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import products.ProductModel
import source.LocalPurchaseSource

/** The purchases of the store ([billingSource]), kept on the device by [purchaseMapper] (key.purchase.list). */
class PurchaseHandler(
    private val billingSource: BillingSource,
    private val purchaseMapper: LocalPurchaseSource,
) : repository.OfferRepository {

    private val scope = ScopeWithDispatchers()
    private val owned = MutableStateFlow<List<ProductModel>>(emptyList())
    /**
     * Replay 1 hands a collector that subscribes late the last purchase outcome.
     */
    private val purchaseState = MutableSharedFlow<ExclusiveState<List<ProductModel>>>(replay = 1)

    override fun observeResults(): StateFlow<List<ProductModel>> = owned

    override suspend fun refresh() {
        restore()
    }

    override suspend fun restore(): Result<List<ProductModel>> {
        val result = billingSource.ownedPurchases()
        // Anything other than Success is passed on if it is a Failure and otherwise wrapped in
        // one.
        if (result !is Success) return result as? Failure ?: Failure(IllegalStateException("no answer from the store"))
        val purchases = result.data.map { it.toPurchaseModel(null, null) }
        keep(purchases)
        return Success(purchases)
    }

    override suspend fun productDetails(productIds: List<String>): Result<List<ProductDetails>> =
        billingSource.productDetails(productIds)

    override fun buy(productId: String) {
        purchaseState.tryEmit(Idle)
        scope.launch {
            val result = billingSource.buy(productId)
            if (result is Success) {
                // Owned purchases that share a token with a bought one are replaced: owned [A t1,
                // B t2] plus bought [C t2] gives [A, C].
                keep((owned.value.filter { old -> result.data.none { it.purchaseToken == old.purchaseToken } }) + result.data)
                purchaseState.emit(Success(result.data))
            } else {
                purchaseState.emit(result as? Failure ?: Failure(IllegalStateException("no answer from the store")))
            }
        }
    }

    override fun state(): Flow<ExclusiveState<List<ProductModel>>> = purchaseState

    private suspend fun keep(purchases: List<ProductModel>) {
        // Storing comes before publishing, so if storing throws, the owned flow keeps its old
        // list.
        purchaseMapper.storePurchases(ArrayList(purchases.map { PurchaseModel(it.type.name.lowercase(), it.skus, it.purchaseToken) }))
        owned.value = purchases
    }
}
