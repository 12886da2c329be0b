/*
 * Opens an article from the home feed with a chosen set of consented vendors, then collects the
 * Taboola TBLClassicUnit views found anywhere in the activity's window. Each subclass runs one
 * scenario. With both vendors consented, the single unit's page URL, placement and fetch count are
 * checked. With GOOGLE_ADS alone, no unit may exist and Taboola must hold no publisher info. The
 * last subclass drives the unit's item-click listener directly to see where links open.
 * openArticle sets the activity field that those checks read.
 */
package app.taboola

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import app.consent.TORR.StZ.R
import news.web.view.WebViewFragmentImpl
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An article's taboola block builds the Taboola widget under the article once the consent layer allows the Taboola
 * vendor. One test a class: Compose keeps a class's earlier activities composed for the JVM's life.
 */
abstract class TaboolaWidget : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    protected lateinit var activity: MainActivity

    /**
     * Depth-first walk of the view tree: a unit ends its branch, a ViewGroup recurses over its
     * children in order, and any other view adds nothing.
     */
    private fun View.classicUnits(): List<TBLClassicUnit> = when (this) {
        is TBLClassicUnit -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).classicUnits() }
        else -> emptyList()
    }

    /** The app started with the consent to [vendorIds], the article opened from the home feed and read to its end. */
    protected fun openArticle(vararg vendorIds: String): List<TBLClassicUnit> {
        // Consent and the onboarding flag are stored before MainActivity is built, so its first
        // screens already see them.
        consentGivenTo(*vendorIds)
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { compose.onAllNodesWithText("Von Anna Beispiel").fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the lazy list to the article's last text, so the blocks below it come into
        // composition.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Copyright Stadtzeitung"))
        // the widget stands under the article's end, among its tag chips and recommendations
        var units = activity.window.decorView.classicUnits()
        // Up to six rounds of swiping and idling bring the widget into view. Once a unit is found,
        // no further swipes happen, and ifEmpty keeps the found list instead of searching again.
        // After six empty rounds the empty list is returned, which is the result the not-consented
        // test expects.
        repeat(6) {
            if (units.isEmpty()) compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
            compose.waitForIdle()
            units = units.ifEmpty { activity.window.decorView.classicUnits() }
        }
        return units
    }

    companion object {
        /**
         * Vendor ids handed to consentGivenTo: openArticle(TABOOLA, GOOGLE_ADS) consents to both,
         * and openArticle(GOOGLE_ADS) to that vendor only.
         */
        const val TABOOLA = "5e7ced57b8e05c485246cce2"
        const val GOOGLE_ADS = "5e7ced57b8e05c485246cce1"
    }
}

@RunWith(RobolectricTestRunner::class)
class TaboolaConsentedTest : TaboolaWidget() {
    @org.junit.Test
    fun withTaboolaConsentedTheArticleBuildsItsWidgetWithItsUrl() {
        val units = openArticle(TABOOLA, GOOGLE_ADS)
        val unit = units.single()
        assertEquals("https://www.stadtzeitung.example/art-1001", unit.page.pageUrl)
        assertEquals("Below Article Thumbnails", unit.placementName)
        assertEquals(1, unit.fetchCount)
    }
}

@RunWith(RobolectricTestRunner::class)
class TaboolaNotConsentedTest : TaboolaWidget() {
    @org.junit.Test
    fun withoutTaboolaConsentTheArticleBuildsNoWidget() {
        assertEquals(emptyList<TBLClassicUnit>(), openArticle(GOOGLE_ADS))
        // A null publisherInfo means the Taboola SDK received no publisher setup during the run.
        assertNull(Taboola.publisherInfo)
    }
}

@RunWith(RobolectricTestRunner::class)
class TaboolaItemClickTest : TaboolaWidget() {
    /**
     * Searches nested fragment managers depth-first and returns the first web view fragment at any
     * depth, or null.
     */
    private fun FragmentManager.webView(): WebViewFragmentImpl? =
        fragments.firstNotNullOfOrNull { it as? WebViewFragmentImpl ?: it.childFragmentManager.webView() }

    /** A clicked item of another site opens outside the app; an article of the app's site opens in the app's web view. */
    @org.junit.Test
    fun aClickedItemOpensInTheAppWhenItIsAnArticleOfTheAppsElseOutside() {
        val unit = openArticle(TABOOLA, GOOGLE_ADS).single()
        assertFalse(unit.listener.onItemClick(unit.placementName, "1", "https://www.anderes.example/reise", false, null))
        var outside: Intent? = null
        waitFor { outside = shadowOf(activity).nextStartedActivity; outside != null }
        assertEquals(Intent.ACTION_VIEW, outside!!.action)
        assertEquals("https://www.anderes.example/reise", outside!!.dataString)

        // The same listener is given a URL on the article's own site. This time the app's web view
        // fragment must load it, and no outside activity may start.
        assertFalse(unit.listener.onItemClick(unit.placementName, "2", "https://www.stadtzeitung.example/art-1002", true, null))
        waitFor { activity.supportFragmentManager.webView()?.view != null }
        val webView = activity.supportFragmentManager.webView()!!.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://www.stadtzeitung.example/art-1002", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
