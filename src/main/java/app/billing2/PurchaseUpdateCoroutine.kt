/*
 * When invoked, emits the stored billing result and purchases as one pair into the source's
 * purchaseUpdates; the passed scope is not used.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c
import kotlinx.coroutines.CoroutineScope

class PurchaseUpdateCoroutine(
    private val source: PlayBillingDataSource,
    private val billingResult: c,
    private val purchases: List<Purchase>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        source.purchaseUpdates.emit(Pair(billingResult, purchases))
    }
}
