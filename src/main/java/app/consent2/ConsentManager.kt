package app.consent2

import app.consent.ConsentRequest
import kotlinx.coroutines.flow.b1_2
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.n1_2

interface ConsentManager {
    val sharedFlow: b1_2
    val stateFlow:  n1_2
    val events:     g_2<ConsentEvent>

    suspend fun loadConsent(candidate: ConsentRequest)
    fun reset()

    suspend fun isVendorAccepted(vendor: Vendor): Boolean

    val isLoading: Boolean
    val isReady: Boolean
    val hasConsent: Boolean
}
