package de.fenvatec.oneapp

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import keycloak.KeycloakServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.analytics.AnalyticsEvent
import tracking.TrackingModule

/** A test of the app against the stand-in content server: the server runs for the test class, the app's Koin stops after each test. */
abstract class ContentServerTest {

    /**
     * Kept in the companion, so one server serves every test of a class. StartTest closes it and
     * brings it back through startServer.
     */
    companion object {
        var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer().also {
                // Set in @BeforeClass, before Robolectric creates the application for each test,
                // so the app's API calls go to this server.
                System.setProperty("oneapp.api.url", it.baseUrl())
                // The IVW library's config and event requests: answered 404 here, as no INFOnline server can be reached
                System.setProperty("oneapp.ivw.url", it.baseUrl())
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Null-safe, so the properties are still cleared if the server never started.
            server?.close()
            System.clearProperty("oneapp.api.url")
            System.clearProperty("oneapp.ivw.url")
        }
    }

    /** Runs the main looper until [what] holds, for 20 seconds at the most. */
    protected open fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // A check that throws counts as false, so [what] may touch views or nodes that don't exist
        // yet.
        while (!runCatching(what).getOrDefault(false)) {
            // The deadline is checked only after a failed try, so a condition that holds at once
            // never times out.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the work posted to the main thread. The sleep between rounds gives background
            // threads time to deliver results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The consent the user gave before (SourcePoint's stand-in keeps it per property): [vendorIds] granted. */
    protected fun consentGivenTo(vararg vendorIds: String) {
        val grants = JSONObject()
        // Each vendor id maps to a granted entry with no purpose grants. For example,
        // consentGivenTo("a") stores {"a":{"granted":true,"purposeGrants":{}}} under grants.
        vendorIds.forEach { grants.put(it, JSONObject().put("granted", true).put("purposeGrants", JSONObject())) }
        val consent = JSONObject().put("uuid", "consent-1").put("euconsent", "").put("acceptedCategories", JSONArray())
            .put("grants", grants)
        // commit writes synchronously, so the consent is stored before the app is started and
        // reads it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("sourcepoint.consent", Context.MODE_PRIVATE).edit()
            .putString("gdpr.1234.app.example.de", consent.toString()).commit()
    }

    /** The events the app tracks from now on (its tracking module, watched). */
    protected fun trackedEvents(): List<AnalyticsEvent> {
        val events = mutableListOf<AnalyticsEvent>()
        // Resolved before loadKoinModules replaces the definition, so the wrapper delegates to the
        // app's own module and not to itself.
        val tracking = GlobalContext.get().get<TrackingModule>()
        loadKoinModules(module {
            single<TrackingModule> {
                object : TrackingModule by tracking {
                    override fun trackEvent(trackingEvent: AnalyticsEvent) { events += trackingEvent; tracking.trackEvent(trackingEvent) }
                    /**
                     * track goes through trackEvent, so an event is recorded exactly once
                     * whichever of the two the app calls.
                     */
                    override fun track(event: AnalyticsEvent) = trackEvent(event)
                }
            }
        })
        // The returned list is live: it keeps filling as the app tracks events.
        return events
    }

    @After
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun stopApp() {
        // Koin is stopped first. The lazy defaults set below are read later, so they resolve the
        // next test's Koin.
        stopKoin()
        // Compose makes a composition local's default once a process: Koin's would stay this test's closed Koin.
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        // LazyValueHolder is internal to Compose and reached by name. Its constructor takes the
        // lambda that makes the default.
        val lazyDefault = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        // The lambdas read GlobalContext each time a default is needed, not now, so they always
        // see the Koin that is running then.
        default.set(LocalKoinScope, lazyDefault.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        default.set(LocalKoinApplication, lazyDefault.newInstance({ GlobalContext.get() }))
    }
}

/** A test of the app that signs in at the keycloak stand-in (account leser@example.de, password geheim) as well. */
abstract class KeycloakServerTest : ContentServerTest() {

    companion object {
        /**
         * Made once with the companion, so every KeycloakServerTest class shares this server and
         * its account.
         */
        private val keycloak = KeycloakServer().apply { accounts["leser@example.de"] = "geheim" }

        @BeforeClass
        @JvmStatic
        fun pointAtKeycloak() {
            // JUnit runs the superclass's @BeforeClass methods first, so the content server is
            // already up when this runs.
            System.setProperty("oneapp.sso.url", keycloak.url)
        }

        @AfterClass
        @JvmStatic
        fun stopKeycloak() {
            System.clearProperty("oneapp.sso.url")
        }
    }
}

/** The font size that the text node showing [text] is laid out with. */
fun ComposeTestRule.fontSize(text: String): Float {
    val results = mutableListOf<TextLayoutResult>()
    // The action fills the list with the node's text layout. The !! fails for a node without a
    // text layout action.
    onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
    // single() fails unless exactly one layout came back. The value is the TextUnit's number in
    // its own unit: 16.0 for 16.sp.
    return results.single().layoutInput.style.fontSize.value
}
