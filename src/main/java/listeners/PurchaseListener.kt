/*
 * Bridges the Play Billing listener to the data source.
 */
package listeners

import app.billing2.PlayBillingDataSource
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Hands the store's purchase updates to [source]. */
class PurchaseListener(private val source: PlayBillingDataSource) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A null purchase list becomes empty, so the source never gets null.
        source.onPurchasesUpdated(result, purchases.orEmpty())
    }
}
