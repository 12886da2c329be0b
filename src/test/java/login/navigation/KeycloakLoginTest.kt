/*
 * Exercises the AppAuth login against the base class's auth server, with the test acting as the
 * browser. signIn navigates to the login target and reads the authorization request from the
 * started activity's intent. It posts the filled-in form over HTTP and feeds the redirect back as
 * an activity result. The outcome is read from AuthSession's state flow, polled by session.
 * restartApp rebuilds Koin to show what survives a restart.
 */
package login.navigation

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import app.model.ErrorDialogMessage
import auth.state.LoginErrorDialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import de.fenvatec.oneapp.KeycloakServerTest
import de.fenvatec.oneapp.MainActivity
import login.event.BaseEvent
import login.event.LoginInfoState
import login.event.LoginStateEvent
import login.subscription.AuthSession
import navigation.NavigationModule
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import targets.InternalAuthTarget
import targets.PianoLoginTarget
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each test starts with a browser registered and Koin rebuilt after it. The tests differ in the
 * code sent back, the server's subscription data, and a restart followed by sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class KeycloakLoginTest : KeycloakServerTest() {

    /**
     * Stopping and starting Koin with a new KoinSetup makes every Koin singleton again, including
     * the auth session. What the app stored on the device is kept.
     */
    private fun restartApp() {
        stopKoin()
        startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
    }

    /** A browser on the device (AppAuth opens its pages in one, chosen when its service is made), then the app starts again. */
    @Before
    fun installBrowser() {
        // Koin is restarted after the browser is registered, so services made at startup see it.
        installBrowser(ApplicationProvider.getApplicationContext<Application>())
        restartApp()
    }

    /**
     * Up to 200 rounds of 50 ms, about ten seconds, draining the main looper each round. It
     * returns as soon as until holds, and otherwise returns the last value, leaving the failure to
     * the caller's assertion.
     */
    private fun session(until: (BaseEvent) -> Boolean): BaseEvent {
        val state = GlobalContext.get().get<AuthSession>().subscriptionStateFlow
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(state.value)) return state.value
            Thread.sleep(50)
        }
        return state.value
    }

    /**
     * Returns the event reached, so a failing assertion shows it next to the expected one.
     */
    private fun loginEvent(expected: LoginStateEvent): LoginStateEvent = session { it.loginEvent == expected }.loginEvent

    /** Signs in from the app's navigation: the login page, filled in, comes back with [code] (its own when null). */
    private fun signIn(code: String? = null) {
        // A bare AppCompatActivity is enough; its shadow records the activity started for a result
        // instead of launching it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GlobalContext.get().get<NavigationModule>().navigate(PianoLoginTarget("keycloak"))
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        // The request travels as JSON in the authRequest extra, and deserializing it recovers the
        // state the answer must carry.
        val request = AuthorizationRequest.jsonDeserialize(login.getStringExtra("authRequest")!!)
        // The form is URL-encoded, so %40 stands for the @ in the account name.
        val redirect = browse(request.toUri(), "username=leser%40example.de&password=geheim")
        // A given code replaces the one from the redirect while the state stays, so only the code
        // exchange can fail.
        val answer = AuthorizationResponse.Builder(request).fromUri(redirect).apply { code?.let(::setAuthorizationCode) }.build()
        // Hands the answer to the activity as if the login activity had returned it, letting the
        // app go on to exchange the code.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, answer.toIntent())
    }

    @Test
    fun aLoginAnswerWhoseCodeTheServerRefusesShowsTheLoginError() {
        val errors = mutableListOf<ErrorDialogMessage>()
        // Unconfined starts collecting at once in the calling thread, so errors emitted during
        // sign-in are not missed. toList keeps collecting for the rest of the test.
        CoroutineScope(Dispatchers.Unconfined).launch { GlobalContext.get().get<LoginErrorDialogHandler>().getErrors().toList(errors) }
        signIn(code = "forged")
        // Up to 100 rounds of 50 ms while the list is empty; the remaining rounds do nothing once
        // an error has arrived.
        repeat(100) { if (errors.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("Login failed"), errors.map { it.title })
        assertEquals(LoginStateEvent.LogoutState, loginEvent(LoginStateEvent.LogoutState))
    }

    @Test
    fun theMainScreenRestoresTheSessionWithItsSubscriptionWhenItResumes() {
        signIn()
        // Subscribed(false) means signed in, with no subscription known for the account.
        assertEquals(LoginInfoState.Subscribed(false), session { it.loginInfo == LoginInfoState.Subscribed(false) }.loginInfo)
        // The account subscribes elsewhere; the app learns it when the main screen comes back
        server!!.subscribers["leser@example.de"] = "stz_plus"
        // Cleared in finally so the subscriber entry does not carry into later tests, even when
        // the assertion fails.
        try {
            // setup takes MainActivity through resume, which the assertion expects to refresh the
            // subscription to true.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertEquals(LoginInfoState.Subscribed(true), session { it.loginInfo == LoginInfoState.Subscribed(true) }.loginInfo)
        } finally {
            server!!.subscribers.clear()
        }
    }

    @Test
    fun signingInShowsTheAccountAcrossARestartAndSigningOutClearsIt() {
        signIn()
        assertEquals(LoginStateEvent.LoggedIn("leser@example.de", false), loginEvent(LoginStateEvent.LoggedIn("leser@example.de", false)))

        // After the restart the session is rebuilt from what was stored; the same LoggedIn event
        // shows the login survived.
        restartApp()
        assertEquals(LoginStateEvent.LoggedIn("leser@example.de", false), loginEvent(LoginStateEvent.LoggedIn("leser@example.de", false)))

        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // When signed in, this target starts the end-session activity, whose request is read like
        // the login one.
        GlobalContext.get().get<NavigationModule>().navigate(InternalAuthTarget)
        val logout = shadowOf(main).nextStartedActivityForResult.intent
        val endSession = EndSessionRequest.jsonDeserialize(logout.getStringExtra("authRequest")!!)
        val back = browse(endSession.toUri())
        // The redirect's state is copied into the response, since AppAuth matches it against the
        // request's state.
        shadowOf(main).receiveResult(logout, Activity.RESULT_OK, EndSessionResponse.Builder(endSession).setState(back.getQueryParameter("state")).build().toIntent())
        assertEquals(LoginStateEvent.LogoutState, loginEvent(LoginStateEvent.LogoutState))
    }
}

/** A browser on the device of [context]: AppAuth opens its pages in one, chosen when its service is made. */
internal fun installBrowser(context: Context) {
    // Installs a package with one signature and gives it an activity. The activity's filter
    // answers browsable VIEW intents for http and https.
    val packageManager = shadowOf(context.packageManager)
    val browser = ComponentName("com.android.chrome", "com.android.chrome.Main")
    packageManager.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
    packageManager.addActivityIfNotPresent(browser)
    packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
}

/** The browser's part: the page at [url] (the login form filled in with [form]) redirects back to the app. */
internal fun browse(url: Uri, form: String? = null): Uri {
    // Redirects are not followed, so the 302 can be checked and its Location returned instead of
    // fetched.
    val connection = URL(url.toString()).openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    // With a form, doOutput turns the request into a POST carrying the body; without one it stays
    // a GET.
    if (form != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
    }
    // Any other answer fails the test here, for example the login page served again with 200.
    assertEquals(302, connection.responseCode)
    // The Location is the app's redirect URI carrying the answer's query parameters.
    return Uri.parse(connection.getHeaderField("Location"))
}
