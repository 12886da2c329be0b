/*
 * Asks the consent library for custom GDPR consent to a single vendor and sends the outcome to the
 * wrapper's listener.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import app.consent.Vendor

internal class ConsentToVendorCoroutine(
    private val wrapper: SpLibWrapper,
    private val vendor: Vendor,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A null vendor id becomes an empty vendor list, and null purposes become an empty list. A
        // null callback payload is reported through onError instead of onConsentReady.
        wrapper.consentLib.customConsentGDPR(
            listOfNotNull(vendor.id),
            vendor.purposes ?: emptyList(),
            listOf(),
        ) { consents ->
            consents?.let { wrapper.listener.onConsentReady(it) }
                ?: wrapper.listener.onError(IllegalStateException("Received custom consent success without data"))
        }
    }
}
