/*
 * Bridges a purchases callback into a coroutine: the first onPurchasesResult call completes the
 * deferred with a PurchasesResult, and later calls leave that first result in place.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [purchasesSink] with the billing result and purchases it receives.
 */
internal class PurchasesUpdateListener(private val purchasesSink: CompletableDeferred<PurchasesResult>) : PurchasesResultListener {
    override fun onPurchasesResult(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        purchasesSink.complete(PurchasesResult(billingResult, purchases))
    }
}
