package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [resultSink] with the billing result it receives.
 */
internal class BillingResultForwarder(private val resultSink: CompletableDeferred<BillingResult>)
    : BillingResultListener {
    /**
     * Only the first result completes the deferred; later results are ignored.
     */
    override fun onBillingResult(billingResult: BillingResult) {
        resultSink.complete(billingResult)
    }

}
