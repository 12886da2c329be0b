/*
 * Handles the outcome of a billing flow for one SkuDetails. When billingResult.a is non-zero, a
 * Failure is emitted. Otherwise the first purchase is acknowledged and awaited, every purchase is
 * mapped to a ProductModel, each of the source's loaders is refreshed and the models are emitted
 * as a Success. Both paths return true.
 */
package app.billing2

import acknowledge.AcknowledgeParams
import app.model.Failure
import app.model.Success
import app.billing.BillingResultForwarder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.c
import com.google.android.gms.internal.ads.po0
import products.ProductModel

class StartBillingProcessCoroutine(
    private val source: PlayBillingDataSource,
    private val skuDetails: SkuDetails
) : suspend (Pair<c, List<Purchase>?>) -> Boolean {

    override suspend fun invoke(result: Pair<c, List<Purchase>?>): Boolean {
        val (billingResult, purchaseList) = result

        if (billingResult.a != 0) {
            source.productResults.emit(Failure(billingResult.toPurchaseError()))
            return true // Done working.
        }

        val billingClient = source.billingClient()

        // Reads "token", falling back to "purchaseToken", from the first purchase; a null or empty
        // list leaves an empty token.
        val purchaseToken: String = purchaseList?.getOrNull(0)?.let {
            it.c.optString("token", it.c.optString("purchaseToken"))
        } ?: ""

        val params =
            AcknowledgeParams().also {
                it.token = purchaseToken
            }

        // Acknowledge the first purchase.
        val deferred = po0.a()
        billingClient.acknowledge(params, BillingResultForwarder(deferred))

        // Wait for the acknowledgement.
        deferred.await()

        // Every model takes productId and price from the same skuDetails; a null list yields an
        // empty Success.
        val results: List<ProductModel> = purchaseList?.map { purchase: Purchase ->
            purchase.toPurchaseModel(
                skuDetails.b.optString(
                    "productId"
                ),
                skuDetails.b.optString("price")
            )
        } ?: emptyList()


        source.loaders.forEach { loader -> loader.refresh() }


        source.productResults.emit(Success(results))


        // Done working.
        return true
    }

}
