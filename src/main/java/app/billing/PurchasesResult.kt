package app.billing

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Billing result together with the purchases it reported.
 */
internal data class PurchasesResult(
    @RecentlyNonNull val billingResult: BillingResult,
    @RecentlyNonNull val purchasesList: List<Purchase>
)
