/*
 * Signs in and out through the settings' account row on an app whose onCreate installs a browser
 * first. Each tap on the row is expected to start an activity for result, from which the test
 * takes the serialized AppAuth request in the authRequest extra. browse turns that request into a
 * redirect URI, and the built AppAuth response is handed back through receiveResult. Success is
 * then judged by the login state in AuthSession and by the row's visible texts.
 */
package pushsettings

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.KeycloakServerTest
import de.fenvatec.oneapp.MainActivity
import de.fenvatec.oneapp.app.TestOneApplication
import login.event.LoginStateEvent
import login.navigation.browse
import login.navigation.installBrowser
import login.subscription.AuthSession
import navigation.NavigationModule
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import targets.SettingsTarget

/** The app on a device with a browser (AppAuth's login pages open in one), there before the app starts. */
class AppWithBrowser : TestOneApplication() {
    /**
     * installBrowser runs before super.onCreate, so the browser is in place before any of the
     * app's own setup runs.
     */
    override fun onCreate() {
        installBrowser(this)
        super.onCreate()
    }
}

/** The settings' account row signs in and out by the app config's login type (keycloak, with its stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppWithBrowser::class)
class AccountRowTest : KeycloakServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * substring = true matches text that is only part of a longer label, such as the account shown
     * in parentheses.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tapAccountRow(text: String) {
        waitForText(text)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
        // peekNextStartedActivityForResult leaves the intent in place, so the caller can still
        // take it with nextStartedActivityForResult.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
    }

    private fun waitForLogin(event: LoginStateEvent) {
        // The state flow is read from the AuthSession that Koin provides, and its current value is
        // polled until the expected login event appears.
        val session = GlobalContext.get().get<AuthSession>().subscriptionStateFlow
        waitFor { session.value.loginEvent == event }
    }

    /**
     * main is assigned at the start of the test, before tapAccountRow reads it.
     */
    private lateinit var main: Activity

    @Test
    fun theAccountRowSignsInShowsTheAccountAndSignsOut() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<NavigationModule>().navigate(SettingsTarget)
        // The test first waits until the session reports being signed out, so the account row
        // offers sign-in.
        waitForLogin(LoginStateEvent.LogoutState)

        // the login page opens; filled in, it comes back to the app
        tapAccountRow("Anmelden")
        val login = shadowOf(main).nextStartedActivityForResult.intent
        // The authorization request travels serialized in the intent's authRequest extra.
        val request = AuthorizationRequest.jsonDeserialize(login.getStringExtra("authRequest")!!)
        // browse is given the request URI and a form body with the credentials, and returns the
        // URI the login page redirects to.
        val redirect = browse(request.toUri(), "username=leser%40example.de&password=geheim")
        // The response is built from the redirect URI and delivered as the result of the same
        // intent.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent())
        // The account appearing in parentheses shows that the sign-in completed.
        waitForText("(leser@example.de)")

        // the logout page opens; it comes back to the app
        tapAccountRow("Abmelden")
        val logout = shadowOf(main).nextStartedActivityForResult.intent
        // The end-session request is read back the same way, from the authRequest extra.
        val endSession = EndSessionRequest.jsonDeserialize(logout.getStringExtra("authRequest")!!)
        val back = browse(endSession.toUri())
        // The state from the logout page's redirect is copied into the response.
        shadowOf(main).receiveResult(logout, Activity.RESULT_OK, EndSessionResponse.Builder(endSession).setState(back.getQueryParameter("state")).build().toIntent())
        waitForLogin(LoginStateEvent.LogoutState)
        // Sign-out is confirmed twice: the session's event returns to LogoutState and the row
        // offers sign-in again.
        waitForText("Anmelden")
    }
}
