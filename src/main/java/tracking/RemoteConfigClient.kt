package tracking

import app.analytics.AnalyticsEvent
import app.analytics.ConsentStatus
import app.analytics.Property

/** One tracking backend (Firebase, Adjust, ElroNex ...) that the TrackingModule hands everything it tracks. */
interface RemoteConfigClient {

    fun init()

    fun onTrackingToggled(enabled: Boolean)

    fun <T> onUserProperty(userPropertyEvent: Property<T>)

    suspend fun onTrackEvent(event: AnalyticsEvent)

    fun onConsentFlags(consent: ConsentStatus.ConsentFlags)
}
