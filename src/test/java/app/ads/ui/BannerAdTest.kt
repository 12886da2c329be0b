/*
 * Runs the app against the content server under Robolectric and checks the ad blocks through
 * Compose semantics and the requests recorded on AdManagerAdView. Each test that expects ads
 * writes the consent record to shared preferences before the activity starts. It then opens the
 * app past the onboarding to the news ticker tab and waits for content or ad requests, by polling
 * or through the compose rule. The last test skips the main screen: it drives the developer
 * settings fragment in a bare activity to switch on the ad test mode.
 */
package app.ads.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginController
import app.consent.TORR.StZ.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import navigation.NavigationModule
import targets.DepartmentTarget

/** The news ticker's bannerAd block gets its ad once the consent layer allows ads; the ad test mode sets the test key. */
@RunWith(RobolectricTestRunner::class)
class BannerAdTest : ContentServerTest() {

    /**
     * createEmptyComposeRule launches nothing itself; the tests build MainActivity or a
     * FragmentActivity with Robolectric, and the rule finds their compose hierarchy.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The consent given before (SourcePoint's stand-in keeps it per property) to Google's advertising vendor. */
    private fun adsConsented() {
        // The consent record is kept as a JSON string: a grants object keyed by vendor id, with
        // granted true and an empty purposeGrants, beside an empty euconsent and no accepted
        // categories.
        val grants = JSONObject().put("5e7ced57b8e05c485246cce1", JSONObject().put("granted", true).put("purposeGrants", JSONObject()))
        val consent = JSONObject().put("uuid", "consent-1").put("euconsent", "").put("acceptedCategories", JSONArray())
            .put("grants", grants)
        // commit, unlike apply, writes synchronously, so the record is stored before the activity
        // is built.
        context.getSharedPreferences("sourcepoint.consent", Context.MODE_PRIVATE).edit()
            .putString("gdpr.1234.app.example.de", consent.toString()).commit()
    }

    /** The app started to its main screen, its second tab (the news ticker) selected. */
    private fun openNewsTicker() {
        // The onboarding flag is set first, so the activity opens on the main screen rather than
        // on the onboarding pages.
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the main looper every 50 ms until the bottom navigation has at least five items or
        // 20 s have passed; getItem(1) below would throw on a shorter menu.
        while ((activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.size() ?: 0) < 5 &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // If the deadline passed without the navigation view, the !! fails here with a
        // NullPointerException.
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        navigation.selectedItemId = navigation.menu.getItem(1).itemId
        // Waits for a headline from the served news ticker content, so the feed has loaded before
        // any ad check.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Unfall auf der A8: Stau zwischen Stuttgart und Ulm").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun adShown() = compose.onAllNodesWithTag("ad-image-test-tag").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theNewsTickersBannerAdLoadsOnceAdsAreConsented() {
        adsConsented()
        openNewsTicker()
        // Waits up to 20 s for the ad image; missing consent or a failed load ends in a timeout
        // here.
        compose.waitUntil(20_000) { adShown() }
        compose.onNodeWithText(context.getString(R.string.advert).uppercase()).assertExists()
    }

    /** The ad block's requests carry the page's url and the targeting the code sets; when none fills, the slot shows nothing. */
    @Test
    fun anAdThatDoesNotFillTakesNoRoom() {
        adsConsented()
        // reset is called before answerNoFill and again in finally, which runs even when an
        // assertion throws.
        AdManagerAdView.reset()
        AdManagerAdView.answerNoFill()
        try {
            openNewsTicker()
            // At least one request must be recorded before the checks, since forEach over an empty
            // list would pass without checking anything.
            compose.waitUntil(20_000) { AdManagerAdView.requests.isNotEmpty() }
            compose.waitForIdle()
            // versionName may be null; orEmpty turns it into an empty string for the comparison.
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            AdManagerAdView.requests.forEach { request ->
                assertEquals("https://www.example.de/newsticker", request.contentUrl)
                assertEquals(version, request.customTargeting[context.getString(R.string.custom_targeting_key_appversion)])
                // No one is logged in or subscribed in this test, so both the abo and the login
                // targeting are expected as the string false.
                assertEquals("false", request.customTargeting[context.getString(R.string.custom_targeting_key_abo)])
                assertEquals("false", request.customTargeting[context.getString(R.string.custom_targeting_key_login)])
            }
            // Neither the ad image nor the uppercase advert label may be drawn for an unfilled
            // slot.
            assertTrue(!adShown())
            assertTrue(compose.onAllNodesWithText(context.getString(R.string.advert).uppercase()).fetchSemanticsNodes().isEmpty())
        } finally {
            AdManagerAdView.reset()
        }
    }

    /** A department page with two ad blocks (stubs/content's page stuttgart), opened once and scrolled down: one request a slot. */
    @Test
    fun aPageWithTwoAdBlocksRequestsEachSlotOnce() {
        adsConsented()
        AdManagerAdView.reset()
        try {
            openNewsTicker()
            // Navigates from the news ticker to the stuttgart department page through the
            // NavigationModule taken from Koin.
            GlobalContext.get().get<NavigationModule>().navigate(DepartmentTarget("stuttgart"))
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Neue Stadtbahnlinie nimmt Betrieb auf").fetchSemanticsNodes().isNotEmpty() }
            // Scrolling to a later headline composes the lower part of the page, where the second
            // ad block is.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Fernsehturm bleibt am Abend laenger offen"))
            // slots lists the pos targeting of every request for the stuttgart page, duplicates
            // included.
            fun slots() = AdManagerAdView.requests.filter { it.contentUrl == "https://www.example.de/stuttgart" }.map { it.customTargeting["pos"] }
            // Waits until both positions have been requested at least once.
            waitFor { slots().toSet() == setOf("1", "2") }
            // Keeps the UI idling for 2 s more, so a late duplicate request would still be
            // recorded before the check.
            val deadline = System.currentTimeMillis() + 2_000
            waitFor { compose.waitForIdle(); System.currentTimeMillis() > deadline }
            // The sorted list must be exactly 1 and 2: a second request for slot 1 gives [1, 1,
            // 2], which the set check above lets through but this one fails.
            assertEquals(listOf("1", "2"), slots().sortedBy { it })
        } finally {
            AdManagerAdView.reset()
        }
    }

    @Test
    fun withoutConsentTheAdSlotStaysEmpty() {
        // No consent record is written here, so no ad image may appear.
        openNewsTicker()
        compose.waitForIdle()
        assertTrue(!adShown())
    }

    @Test
    fun theDeveloperSettingsAdTestModeSetsTheTestKeyOfTheNextRequests() {
        // A plain FragmentActivity hosts the developer settings fragment alone. The fragment is
        // built by class name through KoinFragmentFactory, so Koin supplies its dependencies, and
        // commitNow adds it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, "de.fenvatec.oneapp.settingsmenu.ui.DevSettingsFragment")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val ads = GlobalContext.get().get<LoginController>()
        // testKey builds a new session's targeting from an empty map and returns its test entry;
        // runBlocking lets the suspending build run from the test.
        fun testKey() = runBlocking {
            ads.newSession(CoroutineScope(Dispatchers.Unconfined)).buildCustomTargeting(emptyMap()).build().customTargeting["test"]
        }
        assertNull(testKey())
        compose.onNodeWithText(context.getString(R.string.settings_dev_ad_test_mode)).performClick()
        // After the click, the test waits for loginState to turn true before it reads the
        // targeting again.
        compose.waitUntil(10_000) { ads.loginState.value }
        assertEquals("true", testKey())
    }
}
