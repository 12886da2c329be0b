/*
 * Builds a fresh billing client on each invocation, wired to a PurchaseListener for the given
 * source; throws IllegalArgumentException when no Context was supplied.
 */
package app.billing2

import android.content.Context
import com.android.billingclient.api.PlayBillingClient as a_2
import listeners.PurchaseListener

class BillingClientFactory(
    private val context: Context?,
    private val source: PlayBillingDataSource,
) : () -> a_2 {
    override fun invoke(): a_2 {
        val listener = PurchaseListener(source)
        requireNotNull(context) { "Please provide a valid Context." }
        return a_2(context, listener)
    }
}
