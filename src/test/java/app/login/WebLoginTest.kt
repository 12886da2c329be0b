/*
 * Drives the app's web login under Robolectric against a KeycloakServer instance and a content
 * server whose copied config is switched to the mhsid login type. The class setup rewrites that
 * config and sets oneapp.api.url and oneapp.sso.url to the two servers, so it has to run before
 * any activity is built. Each test opens the login web view from the settings or the onboarding,
 * then plays the web view's redirect back to the app through the shadow's web view client. It then
 * polls the AuthSession state or records the calls made on it. The token in the redirect comes
 * from a real authorization-code exchange with the sign-in server.
 */
package app.login

import android.os.Looper
import targets.SettingsTarget
import navigation.NavigationModule
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.consent.TORR.StZ.R
import app.consent3.Credentials
import app.consent3.LoginType
import app.login.controller.LogoutHandler
import contentserver.ContentServer
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import keycloak.KeycloakServer
import login.event.LoginStateEvent
import login.subscription.AuthSession
import org.junit.AfterClass
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The web login (mhsid, as the app config's sso block names it): the login page's redirect carries the token (st); the logout page opens in the web view. */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest : ContentServerTest() {

    companion object {
        /** The sign-in server that issued the token and that the content server's stand-in asks whose it is. */
        private val signIn = KeycloakServer().apply { accounts["leser@example.de"] = "geheim" }

        @BeforeClass
        @JvmStatic
        fun serveMhsid() {
            // The output directory is wiped first because copyRecursively, with its default of no
            // overwrite, fails on files left over from an earlier run.
            val root = File("target/content-mhsid").apply { deleteRecursively() }
            File("stubs/content").copyRecursively(root)
            val config = File(root, "stz/v1/service/config/app.json")
            // This is plain text replacement: if app.json lacks these exact strings, the config
            // stays as it was and the URL assertion in openTheLoginPage fails. The second replace
            // appends the app's redirect_uri to the login URL, which openTheLoginPage then expects
            // as the web view's loaded URL.
            config.writeText(
                config.readText().replace("\"loginType\": \"keycloak\"", "\"loginType\": \"mhsid\"")
                    .replace("https://login.example.de/auth\"", "https://login.example.de/auth?redirect_uri=https://app.example/login\"")
            )
            // Any inherited content server still running is closed before one serving the
            // rewritten copy replaces it, and the new server's base URL goes into oneapp.api.url.
            server?.close()
            server = ContentServer(root).also { System.setProperty("oneapp.api.url", it.baseUrl()) }
            System.setProperty("oneapp.sso.url", signIn.url)
        }

        @AfterClass
        @JvmStatic
        fun stopSignIn() {
            // Only the sign-in URL property is cleared and the sign-in server closed; the content
            // server and oneapp.api.url set in serveMhsid are left as they are.
            System.clearProperty("oneapp.sso.url")
            signIn.close()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The login page's part: signed in, it hands over an access token of the account. */
    private fun tokenOfTheAccount(): String {
        // With doOutput set, HttpURLConnection sends a POST. Redirects are not followed, so the
        // Location header carrying the authorization code can be read.
        fun post(url: String, form: String) = (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
        }
        val back = post(signIn.url + "auth?client_id=web&redirect_uri=https://app.example/login", "username=leser%40example.de&password=geheim")
        // substringAfter keeps everything after the first "code=", so any parameter placed after
        // the code would end up in it. A missing Location header fails here on null.
        val code = back.getHeaderField("Location").substringAfter("code=")
        // The code is exchanged for tokens with the same client_id and redirect_uri as the auth
        // request.
        val answer = post(signIn.url + "token", "grant_type=authorization_code&code=$code&redirect_uri=https://app.example/login&client_id=web")
        // A regex pulls access_token out of the JSON body; the !! fails the test if the response
        // has no such field.
        return Regex("\"access_token\":\"([^\"]+)\"").find(answer.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    /** Taps "Anmelden": the login page opens in the web view. */
    private fun openTheLoginPage(activity: MainActivity): WebView {
        compose.onNodeWithText("Anmelden").performClick()
        compose.waitForIdle()
        // This polls up to 100 times, idling the main looper and sleeping 50 ms while the web view
        // is absent, so about 5 s at most. Once the view is found, the remaining rounds do
        // nothing.
        repeat(100) { if (activity.findViewById<WebView>(R.id.webview) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val webView = activity.findViewById<WebView>(R.id.webview)
        // Robolectric's shadow records the URL the web view was asked to load. It must be the
        // config's login URL with the redirect_uri added in serveMhsid.
        assertEquals("https://login.example.de/auth?redirect_uri=https://app.example/login", shadowOf(webView).lastLoadedUrl)
        return webView!!
    }

    /** The login page opens; signed in there, it redirects to the app's page with the token. */
    private fun signInOnTheLoginPage(activity: MainActivity) {
        val webView = openTheLoginPage(activity)
        // The web view client is called as the web view would call it on navigating to the app's
        // redirect URL, with a fresh token in st; no page is actually loaded.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/login?st=" + tokenOfTheAccount())

        val session = GlobalContext.get().get<AuthSession>().subscriptionStateFlow
        // This allows up to 200 rounds of 50 ms, about 10 s, for the session to report LoggedIn.
        // The assertion then checks the account and the flag.
        repeat(200) { if (session.value.loginEvent !is LoginStateEvent.LoggedIn) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(LoginStateEvent.LoggedIn("leser@example.de", false), session.value.loginEvent)
    }

    /** The settings with their account row's "Anmelden" in view, for a returning user. */
    private fun openSettings(): MainActivity {
        // commit() writes synchronously, so the onBoardingShown flag is stored before the activity
        // is built.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test navigates through the NavigationModule held in Koin rather than tapping through
        // the UI.
        GlobalContext.get().get<NavigationModule>().navigate(SettingsTarget)
        // This waits up to 20 s for an "Anmelden" node, then scrolls the scrollable node to it.
        // onNode fails unless exactly one node can scroll.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Anmelden").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Anmelden"))
        return activity
    }

    @Test
    fun theSettingsAccountRowTakesTheTokenOfTheLoginPagesRedirect() {
        signInOnTheLoginPage(openSettings())
    }

    @Test
    fun aRedirectWithoutATokenOnlyRefreshesTheSubscription() {
        // what the login handling asks of the session, watched
        val calls = mutableListOf<String>()
        // The registered session is kept so the wrapper can forward to it. Interface delegation
        // passes every other member straight through.
        val session = GlobalContext.get().get<AuthSession>()
        // The module is loaded before openSettings builds the activity, so the recording wrapper
        // is in place for AuthSession lookups from then on.
        loadKoinModules(module {
            single<AuthSession> {
                object : AuthSession by session {
                    override suspend fun refreshSubscriptions() { calls += "refreshSubscriptions"; session.refreshSubscriptions() }
                    override suspend fun restoreSession(accessToken: String?) { calls += "restoreSession($accessToken)"; session.restoreSession(accessToken) }
                }
            }
        })
        val webView = openTheLoginPage(openSettings())
        // Calls recorded while the activity and settings started are dropped, so only those caused
        // by the redirect are compared.
        calls.clear()
        // This is a redirect to the app's URL with no st parameter.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/login")
        // A fixed wait of 100 rounds of 30 ms, about 3 s, is used because part of the expectation
        // is a call that must not happen. The list must then be exactly one refreshSubscriptions
        // and no restoreSession.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals(listOf("refreshSubscriptions"), calls)
    }

    @Test
    fun theOnboardingsLoginTakesTheTokenOfTheLoginPagesRedirectAndShowsTheAccount() {
        // Without the onBoardingShown flag that openSettings sets, the activity starts on the
        // onboarding screens the loop steps through.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // For each of the five titles, the loop waits up to 20 s for it to appear and then clicks
        // the last clickable node on screen.
        for (title in listOf("Willkommen bei Stuttgarter Zeitung", "Immer aktuell", "Nichts verpassen", "Für Sie empfohlen", "Später lesen")) {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasClickAction()).onLast().performClick()
        }
        signInOnTheLoginPage(activity)

        // signed out (as on a subscription error), the web login's logout page opens in the web view
        GlobalContext.get().get<LogoutHandler>().handleLogout(Credentials("oneapp-android", "secret", LoginType.mhsid, "", "https://login.example.de/logout"), null)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.getNavHostFragment().navController.currentBackStackEntry!!
        // Comparing two pairs checks the destination id and the url argument in one assertion; a
        // missing argument bundle makes the second part null.
        assertEquals(R.id.web_view_fragment to "https://login.example.de/logout", page.destination.id to page.arguments?.getString("url"))
    }
}
