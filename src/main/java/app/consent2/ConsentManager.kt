/*
 * Contract for a consent service that loads consent, exposes it as flows and events, and answers
 * vendor queries.
 */
package app.consent2

import app.consent.Vendor as ConsentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface ConsentManager {
    fun getSharedFlow(): Flow<Boolean>
    val stateFlow:  MutableStateFlow<Boolean>
    val events:     Flow<ConsentEvent>

    /**
     * ConsentRequest is app.consent's Vendor under an alias; isVendorAccepted below takes this
     * package's Vendor enum instead.
     */
    suspend fun loadConsent(candidate: ConsentRequest)
    fun reset()

    suspend fun isVendorAccepted(vendor: Vendor): Boolean

    val isLoading: Boolean
    val isReady: Boolean
    fun hasConsent(): Boolean
}
