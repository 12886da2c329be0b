package tracking

import app.analytics.AnalyticsEvent
import app.analytics.Property
import kotlinx.coroutines.flow.Flow

/** The app's tracking: hands events and user properties to every tracking backend, while tracking is enabled and consented to. */
interface TrackingModule {

    /** Starts the backends and follows the consent and the campaign details. */
    fun init()

    fun trackEvent(trackingEvent: AnalyticsEvent)

    fun <T> trackUserProperty(userPropertyEvent: Property<T>)

    fun onTrackingToggled(enabled: Boolean)

    fun getUserId(): String?

    fun getTrackingEnabledFlow(): Flow<Boolean>

    fun setTrackingEnabled(enabled: Boolean)

    fun track(event: AnalyticsEvent) = trackEvent(event)

    fun <T> track(property: Property<T>) = trackUserProperty(property)
}
