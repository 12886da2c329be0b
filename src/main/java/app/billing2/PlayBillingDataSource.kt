/*
 * Wraps Play Billing's client for subscription products behind suspending calls that return
 * Success or Failure instead of throwing. Every call first goes through billingClient, which
 * connects the lazily made client and reuses it while it is ready. buy chains the pieces: it looks
 * up the product, launches the store's purchase flow on the main thread and waits on
 * purchaseUpdates for the answer that onPurchasesUpdated pushes in. It then acknowledges new
 * purchases and emits the outcome on productResults. Store errors are turned into exceptions by
 * toPurchaseError and end up as Failure.
 */
package app.billing2

import activity.ActivityProvider
import android.app.Application
import app.model.Failure
import app.model.Result
import app.model.Success
import billing.BillingSource
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import de.fenvatec.oneapp.pay.impl.domain.exception.PurchaseError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import products.ProductModel
import kotlin.coroutines.resume

/** Play Billing: the client made by [BillingClientFactory], connected when first needed. */
class PlayBillingDataSource(
    private val application: Application,
    private val activityProvider: ActivityProvider,
) : BillingSource {

    /**
     * Made on first use; the factory is handed this source as well as the application.
     */
    private val client: BillingClient by lazy { BillingClientFactory(application, this).invoke() }

    /** The store's purchase updates: the result and the purchases it reports. */
    val purchaseUpdates = MutableSharedFlow<Pair<BillingResult, List<Purchase>>>(extraBufferCapacity = 1)

    /** The outcome of each purchase flow. */
    val productResults = MutableSharedFlow<Result<List<ProductModel>>>(replay = 1)

    /**
     * tryEmit never suspends. With no collector the update is dropped, since there is no replay.
     * With a collector, a second update that arrives while the single buffer slot is still full
     * makes tryEmit fail, and that update is lost.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        purchaseUpdates.tryEmit(result to purchases)
    }

    /** The client, connected to the store. */
    suspend fun billingClient(): BillingClient {
        // A ready client is returned as is; otherwise a new connection is started and this call
        // suspends until setup finishes.
        if (client.isReady) return client
        val setup = suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Resumes only while the coroutine still waits, so a cancelled or already
                    // resumed continuation is left alone and a second setup callback cannot resume
                    // it twice.
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onBillingServiceDisconnected() = Unit
            })
        }
        // Any setup code other than OK is thrown as the error toPurchaseError makes; the public
        // calls below catch it and return Failure.
        if (setup.responseCode != BillingClient.BillingResponseCode.OK) throw setup.toPurchaseError()
        return client
    }

    override suspend fun productDetails(productIds: List<String>): Result<List<ProductDetails>> = try {
        val products = productIds.map {
            // Every id is asked for as a subscription (SUBS) product.
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val answer = billingClient().queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
        if (answer.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only details whose id was asked for are kept, and a null list becomes empty, so
            // unknown ids just give fewer entries.
            Success(answer.productDetailsList.orEmpty().filter { it.productId in productIds })
        } else {
            Failure(answer.billingResult.toPurchaseError())
        }
    } catch (e: Exception) {
        // Any exception, including a failed connection from billingClient, is returned as Failure
        // rather than thrown.
        Failure(e)
    }

    override suspend fun ownedPurchases(): Result<List<Purchase>> = try {
        val answer = billingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
        )
        if (answer.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only subscriptions are queried; purchasesList is passed on as the store returns it.
            Success(answer.purchasesList)
        } else {
            Failure(answer.billingResult.toPurchaseError())
        }
    } catch (e: Exception) {
        Failure(e)
    }

    /** Buys [productId] through the store's purchase flow, acknowledges the purchase and reports the outcome. */
    override suspend fun buy(productId: String): Result<List<ProductModel>> {
        val outcome: Result<List<ProductModel>> = try {
            // A Failure from productDetails and an empty list both end here as an unknown product.
            val details = (productDetails(listOf(productId)) as? Success)?.data?.firstOrNull()
                ?: throw PurchaseError.Unknown("unknown product $productId")
            // The first offer's token is used; with no offer, orEmpty passes an empty token.
            val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()),
            ).build()
            val activity = activityProvider.getActivity() ?: throw PurchaseError.Unknown("no activity")
            val client = billingClient()
            val (result, purchases) = coroutineScope {
                // Started UNDISPATCHED, so the collector is subscribed before the flow launches.
                // purchaseUpdates keeps no replay, so an update that came earlier would be missed.
                val update = async(start = CoroutineStart.UNDISPATCHED) { purchaseUpdates.first() }
                // launchBillingFlow is called on the main thread.
                val launched = withContext(Dispatchers.Main) { client.launchBillingFlow(activity, params) }
                if (launched.responseCode != BillingClient.BillingResponseCode.OK) {
                    // Cancels the waiting collector so coroutineScope can finish, then throws the
                    // launch error.
                    update.cancel()
                    throw launched.toPurchaseError()
                }
                update.await()
            }
            // A cancelled or failed purchase arrives here as a non-OK result and becomes Failure.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) throw result.toPurchaseError()
            // Already acknowledged purchases are skipped. The first failed acknowledgement stops
            // the rest and turns the whole outcome into Failure.
            purchases.filter { !it.isAcknowledged }.forEach { purchase ->
                val acknowledged = client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                )
                if (acknowledged.responseCode != BillingClient.BillingResponseCode.OK) throw acknowledged.toPurchaseError()
            }
            // The price is the formatted price of the first offer's first pricing phase, or null
            // if any link is missing.
            val price = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            Success(purchases.map { it.toPurchaseModel(productId, price) })
        } catch (e: Exception) {
            Failure(e)
        }
        // Success and Failure are both emitted; with replay 1, a later collector of productResults
        // still gets the last outcome.
        productResults.emit(outcome)
        return outcome
    }
}
