/*
 * Checks under Robolectric that tracked events reach a provider only when its consent vendor is
 * accepted and tracking is on, and that the consent views set the accepted vendors. Tracking tests
 * record consent through the inherited consentGivenTo, start MainActivity and send
 * ContentViewEvents through TrackingModule. They read the outcome from a JSON list in the elronex
 * shared preferences and from the SzmSession engine's pending events. Consent tests tick
 * checkboxes tagged with vendor ids, save, and ask ConsentManager which ConsentVendor values are
 * accepted. The waits here simply stop at their time limit, leaving every outcome to the assertion
 * after them.
 */
package de.fenvatec.oneapp.oneapp.tracking.core.impl

import de.fenvatec.oneapp.ContentServerTest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.consent2.Vendor as ConsentVendor
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import app.consent.TORR.StZ.R
import app.consent.Vendor
import app.consent2.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ApplicationProvider
import app.analytics.ContentViewEvent
import app.analytics3.FlushEventsTask
import app.analytics3.SzmSession
import store.EventStore
import app.model.OeweSession
import app.model.Tracking
import de.fenvatec.oneapp.MainActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import navigation.NavigationModule
import org.robolectric.shadows.ShadowLooper
import targets.BaseEvent as PrivacyManagerTarget
import tracking.TrackingModule
import java.util.concurrent.TimeUnit

/** What is tracked reaches the providers whose vendor the user consented to, and none while tracking is off. */
@RunWith(RobolectricTestRunner::class)
class ConsentedTrackingTest : ContentServerTest() {

    /**
     * A getter is used, so the application context is fetched on each use rather than at
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The page views that the ElroNex SDK (its stand-in) has tracked. */
    private fun elroNexPageViews(): List<String> {
        // A missing preference falls back to "[]", so nothing tracked gives an empty list. Entries
        // are filtered to type pageView and mapped to their url in stored order.
        val tracked = JSONArray(context.getSharedPreferences("elronex", Context.MODE_PRIVATE).getString("tracking.tracked", "[]"))
        return (0 until tracked.length()).map { tracked.getJSONObject(it) }.filter { it.getString("type") == "pageView" }
            .map { it.getString("url") }
    }

    /**
     * The event carries only an elronex session with the given page; firebase and ivw are null.
     */
    private fun pageView(page: String) =
        ContentViewEvent(Tracking(firebase = null, ivw = null, elronex = OeweSession(mapOf("page" to page), true)))

    /** The IVW categories of the view events queued in the INFOnline library's SZM session. */
    private fun ivwViews(): List<String> {
        // The engine may not exist yet; in that case no views are reported.
        val queued = SzmSession.getInstance().engine?.pendingEvents ?: return emptyList()
        return (0 until queued.length()).map { queued.getJSONObject(it) }.filter { it.getString("identifier") == "view" }
            .map { it.getString("category") }
    }

    /**
     * Only the ivw session is set, carrying the category.
     */
    private fun ivwView(category: String) =
        ContentViewEvent(Tracking(firebase = null, ivw = OeweSession(mapOf("category" to category), true), elronex = null))

    /**
     * This never asserts: it returns once until() holds or after millis, and with the default
     * until() it always waits the full time. Each round runs the main looper's due tasks and
     * sleeps 20 ms.
     */
    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startAndTrack(page: String): TrackingModule {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val trackingModule = GlobalContext.get().get<TrackingModule>()
        // A fixed 3 s is allowed for startup before the event is tracked.
        idleFor(3_000)
        trackingModule.track(pageView(page))
        // This returns as soon as the page is recorded, or after 3 s; callers assert the outcome.
        idleFor(3_000) { page in elroNexPageViews() }
        return trackingModule
    }

    @Test
    fun anEventReachesElroNexOnlyWithItsVendorConsentedAndTrackingOn() {
        consentGivenTo("5e7ced57b8e05c485246cce0")
        val trackingModule = startAndTrack("home")
        assertEquals(listOf("home"), elroNexPageViews())

        // Tracking switched off in the settings: nothing more reaches the provider
        trackingModule.setTrackingEnabled(false)
        idleFor(1_000)
        trackingModule.track(pageView("sport"))
        // The wait ends early only if "sport" arrives anyway. Otherwise it runs the full 2 s, and
        // the list must still hold only "home".
        idleFor(2_000) { "sport" in elroNexPageViews() }
        assertEquals(listOf("home"), elroNexPageViews())
    }

    @Test
    fun anEventDoesNotReachElroNexWhenOnlyOtherVendorsAreConsented() {
        consentGivenTo("5e7ced57b8e05c485246ccde", "5ed231741e28b1aa75ff1f38")
        startAndTrack("home")
        // With only other vendors accepted, the page view must not be recorded at all.
        assertEquals(emptyList<String>(), elroNexPageViews())
    }

    @Test
    fun aScreenViewReachesTheIvwSessionOnlyWithItsVendorConsentedAndTrackingOn() {
        consentGivenTo("5e7ced57b8e05c485246cce3")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val trackingModule = GlobalContext.get().get<TrackingModule>()
        // This waits up to 5 s for the SzmSession singleton to be initialized before tracking.
        idleFor(5_000) { SzmSession.getInstance().isInitialized }
        trackingModule.track(ivwView("home"))
        idleFor(3_000) { "home" in ivwViews() }
        assertEquals(listOf("home"), ivwViews())

        // A dispatch that went through (its flush) leaves the events queued since then in the session's store
        val engine = SzmSession.getInstance().engine!!
        // A flush task is posted to the engine, and the stored events file for its session type is
        // then polled until it is non-empty.
        engine.post(FlushEventsTask(engine))
        val stored = { EventStore.readEvents(engine.storage.storedEventsFile, engine.sessionType) }
        idleFor(3_000) { stored().length() > 0 }
        // Compared as JSON text, the stored events must match exactly what is pending.
        assertEquals(engine.pendingEvents.toString(), stored().toString())

        // Tracking switched off: the IVW vendor's consent goes with it, nothing more is logged
        trackingModule.setTrackingEnabled(false)
        idleFor(1_000)
        trackingModule.track(ivwView("sport"))
        idleFor(2_000) { "sport" in ivwViews() }
        assertEquals(listOf("home"), ivwViews())
    }

    /** A first start shows the consent choice; the vendors chosen are the ones the consent manager reports. */
    @Test
    fun aFirstStartShowsTheConsentChoiceAndTheChosenVendorsAreConsented() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The choice counts as shown once a checkbox with this tag is found. If none appears
        // within 5 s, the following lines fail on null.
        idleFor(5_000) { root.findViewWithTag<CheckBox>("5ed231741e28b1aa75ff1f38") != null }
        root.findViewWithTag<CheckBox>("5e7ced57b8e05c485246ccde").isChecked = true
        root.findViewWithTag<CheckBox>("5e7ced57b8e05c485246cce0").isChecked = true
        // single() requires exactly one view with the save text.
        val save = ArrayList<View>().also { root.findViewsWithText(it, "Auswahl speichern", View.FIND_VIEWS_WITH_TEXT) }.single()
        save.performClick()
        val consentManager = GlobalContext.get().get<ConsentManager>()
        // ConsentManager is asked about every ConsentVendor value, inside runBlocking.
        fun accepted() = runBlocking { ConsentVendor.values().filter { consentManager.isVendorAccepted(it) } }
        // This waits for ADJUST first; then the accepted set must be exactly ADJUST and ELRONEX,
        // so no unchecked vendor was accepted.
        idleFor(5_000) { ConsentVendor.ADJUST in accepted() }
        assertEquals(setOf(ConsentVendor.ADJUST, ConsentVendor.ELRONEX), accepted().toSet())
        // After saving, the choice must be gone, so its checkbox tag is no longer found.
        assertEquals(null, root.findViewWithTag<CheckBox>("5ed231741e28b1aa75ff1f38"))
    }

    /** The privacy manager, as the settings' privacy row opens it: a choice saved after the library's wait is applied. */
    @Test
    fun aChoiceSavedInThePrivacyManagerAfterTheWaitIsApplied() {
        consentGivenTo("5e7ced57b8e05c485246ccde")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val consentManager = GlobalContext.get().get<ConsentManager>()
        fun accepted() = runBlocking { ConsentVendor.values().filter { consentManager.isVendorAccepted(it) }.toSet() }
        // The privacy manager is opened only after the earlier consent has been applied.
        idleFor(5_000) { accepted() == setOf(ConsentVendor.ADJUST) }
        // PrivacyManagerTarget is BaseEvent imported under another name, and it is navigated to
        // through NavigationModule.
        GlobalContext.get().get<NavigationModule>().navigate(PrivacyManagerTarget)
        val root = activity.window.decorView
        // The manager shows the previous consent, so that checkbox must start checked.
        idleFor(5_000) { root.findViewWithTag<CheckBox>("5e7ced57b8e05c485246ccde")?.isChecked == true }
        root.findViewWithTag<CheckBox>("5e7ced57b8e05c485246ccde").isChecked = false
        root.findViewWithTag<CheckBox>("5e7ced57b8e05c485246cce0").isChecked = true
        // the reader takes longer than the library waits for the choice
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        // Saving happens after 15 s of looper time. The accepted set must then become exactly
        // ELRONEX, with the earlier vendor dropped.
        ArrayList<View>().also { root.findViewsWithText(it, "Auswahl speichern", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleFor(5_000) { accepted() == setOf(ConsentVendor.ELRONEX) }
        assertEquals(setOf(ConsentVendor.ELRONEX), accepted())
    }

    /** Consenting to Firebase (restartRequired in the config's sourcepoint block), as an embed's consent guard does. */
    @Test
    fun aConsentChangeToARestartRequiredVendorBringsTheRestartDialog() {
        consentGivenTo("5e7ced57b8e05c485246ccde")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val consentManager = GlobalContext.get().get<ConsentManager>()
        // This waits for ConsentManager to be ready, then a further fixed second.
        idleFor(5_000) { consentManager.isReady }
        idleFor(1_000)
        // loadConsent runs on a background dispatcher and is not awaited, while idleFor keeps the
        // main looper running for the dialog it brings up.
        CoroutineScope(Dispatchers.Default).launch {
            consentManager.loadConsent(Vendor("5ed231741e28b1aa75ff1f38", "Firebase", emptyList()))
        }
        val restartText = activity.getString(R.string.restart_text)
        // The latest Robolectric dialog is polled until it is an AlertDialog whose message is the
        // app's restart text.
        idleFor(5_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == restartText }
        assertEquals(restartText, (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
