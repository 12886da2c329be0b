/*
 * Forwards selected analytics events to the ElroNex SDK, but only while consent is held.
 * `onConsentChanged` sets the SDK's consent and the local flag, which starts as false, so events
 * are dropped until consent arrives. Content views send a page and parameter map. Subscription
 * purchases send product id and amount. Other events are ignored.
 */
package app.tracking2

import app.analytics.AnalyticsEvent
import app.analytics.ConsentStatus
import app.analytics.ContentViewEvent
import app.analytics.Property
import app.analytics.SubscriptionPurchased as SubscriptionPurchasedEvent
import app.analytics.TrackingParam
import com.elronex.ElroNex
import tracking.RemoteConfigClient as TrackingProvider

class ElroNexTrackingModule(
    private val elroNex: ElroNex
) : TrackingProvider {
    private var consentGiven: Boolean = false

    override fun init() {
    }

    override fun setTrackingEnabled(enabled: Boolean) {
    }

    override suspend fun trackEvent(event: AnalyticsEvent) {
        if (!consentGiven) return
        when (event) {
            is ContentViewEvent -> event.getTracking()?.elronex?.let {
                // A missing page or a value of the wrong type becomes null and is still passed to
                // the SDK.
                val page = it["page"] as? String
                val parameters = it["parameters"] as? Map<String, Any?>
                elroNex.trackPageView(page, parameters)
            }
            is SubscriptionPurchasedEvent -> {
                val data = hashMapOf<String, Any?>(
                    TrackingParam.ProductId.paramName to event.productId,
                    TrackingParam.Amount.paramName to event.amount
                )
                elroNex.trackEvent(event.type.eventName, data)
            }
            else -> {}
        }
    }

    override fun <T> trackUserProperty(userPropertyEvent: Property<T>) {
    }

    override fun onConsentChanged(consent: ConsentStatus.ConsentFlags) {
        // The SDK is updated first, and only then does the flag gate later trackEvent calls.
        elroNex.setTrackingConsent(consent.elroNex)
        consentGiven = consent.elroNex
    }
}
