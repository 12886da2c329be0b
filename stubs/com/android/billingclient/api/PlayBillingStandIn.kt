// Stand-in for Google Play's billing service, which is not rebuilt here: a BillingClient that answers from what it
// holds on this machine instead of binding to the Play Store app. It answers unpaid: it sells the products of its
// catalog, the device owns no purchases, and a purchase flow ends canceled by the user. Only a test's own call
// (PlayBillingStandIn.answerPaid / answerError) makes the next purchase flow succeed or fail. The app's
// app/billing2/BillingClientFactory builds it. It sits in the billing library's package to describe its products
// with the library's own ProductDetails.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object PlayBillingStandIn {

    /** The subscriptions the store sells, described as the store describes them. */
    val catalog: Map<String, String> = mapOf(
        "stz_plus_monthly" to """{"productId":"stz_plus_monthly","type":"subs","title":"StZ Plus (Stadtzeitung)","name":"StZ Plus",""" +
            """"description":"Alle Artikel","localizedIn":["de-DE"],"skuDetailsToken":"stz_plus_monthly_token",""" +
            """"subscriptionOfferDetails":[{"offerIdToken":"stz_plus_monthly_offer","basePlanId":"monthly","offerTags":[],""" +
            """"pricingPhases":[{"priceAmountMicros":9990000,"priceCurrencyCode":"EUR","formattedPrice":"9,99 €",""" +
            """"billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}""",
    )

    /** The purchases the device owns, and the tokens of those acknowledged. */
    val owned: MutableList<Purchase> = CopyOnWriteArrayList()
    val acknowledged: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    @Volatile
    private var nextOutcome: Int = BillingClient.BillingResponseCode.USER_CANCELED

    @Volatile
    private var paidProduct: String? = null

    /** The next purchase flow buys [productId] (a test's call only). */
    fun answerPaid(productId: String) {
        paidProduct = productId
        nextOutcome = BillingClient.BillingResponseCode.OK
    }

    /** The next purchase flow fails with [responseCode] (a test's call only). */
    fun answerError(responseCode: Int) {
        nextOutcome = responseCode
    }

    /** Back to unpaid: no purchases owned, purchase flows canceled. */
    fun reset() {
        owned.clear()
        acknowledged.clear()
        paidProduct = null
        nextOutcome = BillingClient.BillingResponseCode.USER_CANCELED
    }

    internal fun takeOutcome(): Pair<Int, String?> {
        val outcome = nextOutcome to paidProduct
        nextOutcome = BillingClient.BillingResponseCode.USER_CANCELED
        paidProduct = null
        return outcome
    }
}

class PlayBillingClient(context: Context, private val listener: PurchasesUpdatedListener) : BillingClient() {

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var connected = false

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private val unsupported get() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the stand-in")

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), PlayBillingStandIn.catalog.values.map { ProductDetails(it) })
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayBillingStandIn.owned.toList())
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayBillingStandIn.owned.toList())
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val (outcome, productId) = PlayBillingStandIn.takeOutcome()
        val purchases = if (outcome == BillingResponseCode.OK && productId != null) {
            val json = """{"orderId":"GPA.${UUID.randomUUID()}","packageName":"${activity.packageName}","productId":"$productId",""" +
                """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"${UUID.randomUUID()}","acknowledged":false}"""
            listOf(Purchase(json, "")).also { PlayBillingStandIn.owned.addAll(it) }
        } else {
            null
        }
        main.post { listener.onPurchasesUpdated(result(outcome), purchases) }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = PlayBillingStandIn.owned.any { it.purchaseToken == params.purchaseToken }
        if (known) PlayBillingStandIn.acknowledged.add(params.purchaseToken)
        listener.onAcknowledgePurchaseResponse(result(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(unsupported, "")

    override fun isFeatureSupported(feature: String): BillingResult = unsupported

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unsupported, null)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unsupported, null)

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unsupported, null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unsupported)

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported, null)

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported, null)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unsupported, null)
}
