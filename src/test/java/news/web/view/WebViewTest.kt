/*
 * Opens the legal notice the way a user would. The app starts past onboarding, the settings are
 * reached through NavigationModule and the Impressum row is clicked, then the nested fragments are
 * searched for the WebViewFragmentImpl. One test checks the URL the web view loaded and the
 * fragment's title. The other feeds an HTTP 404 into the web view's client and expects the web
 * view hidden and the connection-error title shown.
 */
package news.web.view

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import navigation.NavigationModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import targets.SettingsTarget

/** The in-app web view as the app opens it: from the settings' link rows, through the tab's navigation. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest : ContentServerTest() {

    /**
     * An empty compose rule only drives the Compose UI of the activity each test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls what() until it returns non-null or 20 s pass, and returns null on timeout, so callers
     * decide whether that fails.
     */
    private fun <T> waitForValue(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        var found = what()
        while (found == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted UI work; the sleep gives background threads time
            // between polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            found = what()
        }
        return found
    }

    /**
     * A depth-first search: each fragment is either the web view fragment or is searched through
     * its own child fragments, and the first match wins.
     */
    private fun FragmentManager.webViewFragment(): WebViewFragmentImpl? =
        fragments.firstNotNullOfOrNull { it as? WebViewFragmentImpl ?: it.childFragmentManager.webViewFragment() }

    /** The app started to its main screen, the settings opened and the legal notice's row clicked. */
    private fun openLegalNotice(): WebViewFragmentImpl {
        // commit() stores the flag synchronously, before MainActivity reads it, so the app starts
        // on the main screen.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The result is ignored; this only waits until navigation reaches main_fragment and does
        // not fail on timeout.
        waitForValue { activity.getNavHostFragment().navController.currentDestination?.id?.takeIf { it == R.id.main_fragment } }
        GlobalContext.get().get<NavigationModule>().navigate(SettingsTarget)
        // The Schriftgröße row shows that the settings screen has composed.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Schriftgröße").fetchSemanticsNodes().isNotEmpty() }
        // The settings list is lazy, so the Impressum row is scrolled into composition before it
        // is clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Impressum"))
        compose.onNodeWithText("Impressum").performClick()
        // takeIf waits until the fragment's view is created as well, since the tests call
        // requireView; the !! fails the test on timeout.
        return waitForValue { activity.supportFragmentManager.webViewFragment()?.takeIf { it.view != null } }!!
    }

    @Test
    fun aLinkRowOfTheSettingsOpensTheInAppWebViewAtTheConfigsUrl() {
        val fragment = openLegalNotice()
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)!!
        // The shadow records the last URL passed to the web view.
        assertEquals("https://www.example.de/impressum", shadowOf(webView).lastLoadedUrl)
        assertEquals("Impressum", fragment.title.value)
    }

    @Test
    fun anHttpErrorOfThePageShowsTheErrorView() {
        val fragment = openLegalNotice()
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)!!
        // The request is marked as a main-frame, non-redirect GET, as a page load is.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.example.de/impressum")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Robolectric's WebView loads nothing, so the error is delivered by calling the client's
        // callback directly.
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, request, WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null))
        // The web view is hidden after the callback, possibly not at once, so its visibility is
        // polled before it is asserted.
        waitForValue { webView.takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, webView.visibility)
        val title = fragment.requireView().findViewById<TextView>(R.id.text_error_title)!!
        // Comparing with the string resource keeps the check independent of the translated text.
        assertEquals(fragment.getString(R.string.shared_ui_connection_error_title), title.text.toString())
    }
}
