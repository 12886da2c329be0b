/*
 * Keeps one consent-library wrapper per activity and turns its results into app-wide consent
 * state. Lifecycle callbacks registered at construction start per-activity setup when an
 * AppCompatActivity is created, and dispose that activity's library when it is destroyed. The two
 * public suspend calls take the mutex, find the wrapper for the current activity, run an action on
 * its executor and map the outcome to a ConsentState. handleLibEvent reacts to library events
 * passed in from elsewhere. Every granted result goes through applyConsents, which publishes
 * ConsentEvent.Provided on consentStateFlow.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import activity.ActivityProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.consent2.ConsentEvent
import app.consent2.ConsentInformation
import app.consent2.ConsentInformationVendors
import app.consent2.ConsentState
import app.consent3.SourcePoint
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import consent.ShowPrivacyManagerAction
import app.consent.TORR.StZ.R
import app.consent.Vendor
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext as KoinContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import news.repository.ArticleRepository
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

class SourcePointController(
    private val application: Application,
    internal val configModule: ArticleRepository,
    private val activeActivityProvider: ActivityProvider,
) {

    // on demand allocation
    @OptIn(KoinInternalApi::class) internal val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveControllerLambda(KoinContext.get().scopeRegistry.rootScope))

    /**
     * Only ever set here, to true, when handleLibEvent receives NoConsentResult.
     */
    val busyState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Starts as Dismissed. applyConsents changes it to Provided, and handleLibEvent changes it to
     * Opened or Closed.
     */
    private val consentState: MutableStateFlow<ConsentEvent> = MutableStateFlow(ConsentEvent.Dismissed)
    val consentStateFlow: StateFlow<ConsentEvent> = consentState

    /**
     * Serialises consentToVendor and showPrivacyManager so that only one of them drives a wrapper
     * at a time; handleLibEvent does not take it.
     */
    internal val mutex = Mutex()

    /**
     * Keys are held weakly, so a destroyed activity can still be collected. The null stored by
     * onActivityDestroyed makes later lookups behave as if no wrapper exists.
     */
    internal val wrappers: WeakHashMap<Activity, SpLibWrapper?> = WeakHashMap()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is AppCompatActivity) {
                    // launchWhenResumed keeps the setup suspended while the activity is below
                    // RESUMED. Other activity types get no setup.
                    activity.lifecycleScope.launchWhenResumed(ActivityCreatedCoroutine(this@SourcePointController, activity))
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Dispose the library before clearing the entry, because afterwards the wrapper
                // can no longer be found.
                wrappers[activity]?.consentLib?.dispose()

                wrappers[activity] = null
            }
        })
    }

    suspend fun consentToVendor(vendor: Vendor): ConsentState {
        mutex.withLock {
            // The wrapper is chosen by whichever activity the provider reports as current.
            // Returning here leaves withLock, which releases the mutex.
            val wrapper = wrappers[activeActivityProvider.getActivity()] ?: return ConsentState.Error(IllegalStateException("No consent lib"))

            return wrapper.executor.execute(ConsentToVendorCoroutine(wrapper, vendor)).let {
                when (it) {
                    is SpLibWrapper.ConsentOutcome.Applied -> {
                        // consentStateFlow already holds the new value by the time the caller sees
                        // Success.
                        applyConsents(it.info, it.consents)

                        ConsentState.Success
                    }
                    is SpLibWrapper.ConsentOutcome.Failed -> ConsentState.Error(it.error)
                    is SpLibWrapper.ConsentOutcome.Pending -> ConsentState.Loading
                }
            }
        }
    }

    private fun applyConsents(info: SourcePoint, consents: SPConsents) {
        // Without GDPR data or a consent object, the method returns and leaves consentState
        // unchanged.
        val gdpr = consents.gdpr ?: return
        val rawConsent = gdpr.consent ?: return

        val vendors = info.vendors

        // A missing uuid gets a fresh random one on each call, so it is not stable across calls.
        val uuid = rawConsent.uuid ?: UUID.randomUUID().toString()

        val categories = rawConsent.acceptedCategories ?: emptyList()

        // For example, grants {a: {p1 true, p2 true}, b: {p1 true, p2 false}} give {a}.
        val grantedVendors = grantedPurposes(rawConsent)

        // An optional vendor with no configured id yields null, which the set never contains, so
        // its flag is false. Adjust is read without a null check.
        val consent = ConsentInformation(
            uuid = uuid,
            purposeIds = categories,
            vendors = ConsentInformationVendors(
                firebaseEnabled = grantedVendors.contains(vendors.firebase?.id),
                adjustEnabled = grantedVendors.contains(vendors.adjust.id),
                agofEnabled = grantedVendors.contains(vendors.agof?.id),
                ivwEnabled = grantedVendors.contains(vendors.ivw?.id),
                isGoogleAnalyticsEnabled = grantedVendors.contains(vendors.googleAnalytics?.id),
                elroNexEnabled = grantedVendors.contains(vendors.elronex?.id),
                taboolaEnabled = grantedVendors.contains(vendors.taboola?.id),
                acceptedVendorIds = grantedVendors.toSet()
            )
        )

        consentState.value = ConsentEvent.Provided(consent)
    }

    private fun showErrorToast() {
        // Uses the application context, so no activity is needed.
        Toast.makeText(application, application.getString(R.string.consent_view_error_toast_text), Toast.LENGTH_LONG).show()
    }

    suspend fun showPrivacyManager(): ConsentState {
        mutex.withLock {
            val wrapper = wrappers[activeActivityProvider.getActivity()] ?: return ConsentState.Error(IllegalStateException("No consent lib"))

            // Starts false. The reference is handed to the flow callback, and its value after the
            // await decides whether the early Success is taken.
            val showConsent = AtomicReference<Boolean?>(false)

            withContext(Dispatchers.Main, AwaitResultCoroutine(wrapper.eventFlow.onEach(PrivacyManagerResultCoroutine(showConsent))))
                .let {
                    when (it) {
                        is SpLibWrapper.ConsentResult.Success, SpLibWrapper.ConsentResult.Opened -> {
                            // For Success or Opened while showConsent is not true, control falls
                            // through to run the privacy manager action below.
                            if (showConsent.get() == true) return ConsentState.Success
                        }
                        SpLibWrapper.ConsentResult.Disposed -> return ConsentState.Error(IllegalStateException("Cannot get consent on already disposed SP lib"))
                        is SpLibWrapper.ConsentResult.Failure -> return ConsentState.Error(it.error)
                        SpLibWrapper.ConsentResult.NoConsentResult -> return ConsentState.Idle
                    }
                }

            return wrapper.executor.execute(ShowPrivacyManagerAction(wrapper)).let {
                when (it) {
                    is SpLibWrapper.ConsentOutcome.Applied -> {
                        applyConsents(it.info, it.consents)

                        ConsentState.Success
                    }
                    is SpLibWrapper.ConsentOutcome.Failed -> {
                        // Only this path shows the toast; consentToVendor returns its Failed error
                        // without one.
                        showErrorToast()

                        ConsentState.Error(it.error)
                    }
                    is SpLibWrapper.ConsentOutcome.Pending -> ConsentState.Loading
                }
            }
        }
    }

    internal fun handleLibEvent(result: SpLibWrapper.ConsentResult) {
        // Runs without the mutex. Failure marks the state Closed and shows a toast, while Disposed
        // is ignored.
        when (result) {
            is SpLibWrapper.ConsentResult.NoConsentResult -> busyState.value = true
            is SpLibWrapper.ConsentResult.Failure -> {
                consentState.value = ConsentEvent.Closed
                showErrorToast()
            }
            is SpLibWrapper.ConsentResult.Success -> {
                applyConsents(result.info, result.consents)
            }
            is SpLibWrapper.ConsentResult.Opened -> consentState.value = ConsentEvent.Opened
            is SpLibWrapper.ConsentResult.Disposed -> {}
        }
    }

    private companion object {
        private fun grantedPurposes(consent: GDPRConsent): Set<String> {
            // Keeps the keys, used as vendor IDs, whose purposeGrants hold no false value. A key
            // with no purpose grants at all passes, because none on an empty map is true.
            return consent.grants
                .filter { it.value.purposeGrants.none { it2 -> !it2.value } }
                .keys
        }
    }
}
