package tracking

import app.analytics.AnalyticsEvent
import app.analytics.ConsentStatus
import app.analytics.Property

/** One tracking backend (Firebase, Adjust, ElroNex ...) that the TrackingModule hands everything it tracks. */
interface RemoteConfigClient {

    fun init()

    fun setTrackingEnabled(enabled: Boolean)

    fun <T> trackUserProperty(userPropertyEvent: Property<T>)

    suspend fun trackEvent(event: AnalyticsEvent)

    fun onConsentChanged(consent: ConsentStatus.ConsentFlags)

    /** The backend's own id of this user, where it has one. */
    fun currentUserId(): String? = null
}
