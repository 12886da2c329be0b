package app.ivw

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.ConsentStatus
import app.analytics.ContentViewEvent
import app.analytics.Property
import app.analytics3.IolSession
import app.analytics3.PrivacyType
import app.analytics3.SzmSession
import app.analytics3.ViewEvent
import news.repository.ArticleRepository
import tracking.RemoteConfigClient

/**
 * The IVW measurement (INFOnline's SZM): with the IVW vendor consented and tracking on, it starts the SZM session of
 * the INFOnline library for this flavor's offer and logs each screen the app tracks with IVW parameters (its
 * tracking's `ivw` map: `category`, the IVW code, and `comment`) as a view event.
 */
class ContactInfoModule(
    context: Context,
    private val moduleScope: ModuleScope,
    // The app's config, which the definition hands over; the IVW codes come with each screen's tracking instead
    @Suppress("UNUSED_PARAMETER") configModule: ArticleRepository
) : RemoteConfigClient {

    /** This flavor's IVW offer: the offer identifier (Angebotskennung) that INFOnline gave the app. */
    data class ModuleScope(val offerIdentifier: String)

    /**
     * Only the application context is kept, so no Activity context outlives its screen.
     */
    private val application = context.applicationContext
    /**
     * A getter: `SzmSession.getInstance()` is called on every use.
     */
    private val session: IolSession get() = SzmSession.getInstance()

    @Volatile
    private var consented = false

    @Volatile
    private var trackingEnabled = true

    private var sessionStarted = false

    override fun init() {
        // Nothing before consent: the session starts with the IVW vendor's consent (onConsentChanged)
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    override fun <T> trackUserProperty(userPropertyEvent: Property<T>) {
        // IVW counts screen views only: no user properties
    }

    override suspend fun trackEvent(event: AnalyticsEvent) {
        if (!consented || !trackingEnabled) return
        // Events that are not `ContentViewEvent`, or whose tracking has no `ivw` map, are dropped.
        // A `category` or `comment` that is not a `String` is passed as null.
        val ivw = (event as? ContentViewEvent)?.getTracking()?.ivw ?: return
        session.logEvent(ViewEvent(ViewEvent.ViewState.Appeared, ivw["category"] as? String, ivw["comment"] as? String))
    }

    override fun onConsentChanged(consent: ConsentStatus.ConsentFlags) {
        // This is written outside the lock. Withdrawing consent only stops the logging in
        // `trackEvent`; a session that has already started is not stopped here.
        consented = consent.ivw
        // Repeated consent calls start the session at most once.
        synchronized(this) {
            if (consented && !sessionStarted) {
                sessionStarted = true
                session.startSession(application, moduleScope.offerIdentifier, PrivacyType.ACK)
            }
        }
    }
}
