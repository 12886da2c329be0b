/*
 * Drives the notification inbox end to end under Robolectric: two pushes go straight into the
 * messaging service, MainActivity starts, and the toolbar bell opens the inbox, whose Compose list
 * is then checked. The order matters. The onboarding flag and the permission come before any push,
 * and the pushes arrive before the activity exists. The navigation recorder is pushed only after
 * the list shows, so it catches just the tap on the entry.
 */
package app.notificationinbox

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.consent.TORR.StZ.R
import com.elronex.service.ElroNexMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import navigation.IntentLaunchContract
import navigation.NavigationModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import targets.ArticleTarget
import targets.IntentTarget

/** The notification inbox, opened from the main screen's bell: a push received lists under today and opens its article. */
@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aReceivedPushIsListedUnderTodayAndOpensItsArticle() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // commit() writes synchronously, so MainActivity, built below, already reads the flag when
        // it starts and skips onboarding.
        application.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        // Robolectric reports a permission as denied until it is granted, so this lets the app
        // post notifications.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A fresh service is built and created for each push, and onMessageReceived is called on
        // it directly. The customData reference to article 4711 is the target the tap must produce
        // at the end.
        Robolectric.buildService(ElroNexMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("channel@push")
                .addData("_id", "push-inbox")
                .addData("title", "Eilmeldung")
                .addData("text", "Der Landtag hat gewählt")
                .addData("customData", """{"reference":{"type":"articleReference","id":"4711"}}""")
                .build()
        )
        // A push whose date can't be read stays out of the inbox, and the others still list
        Robolectric.buildService(ElroNexMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("channel@push").addData("_id", "push-undated").addData("title", "Ohne Datum")
                .addData("createdAt", "2026-12-13T08:00:00Z")
                .addData("customData", """{"reference":{"type":"articleReference","id":"4712"}}""").build()
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main looper's queued work so the start destination's view exists before the
        // bell is looked up in it.
        shadowOf(Looper.getMainLooper()).idle()

        // The bell of the main screen's toolbar
        activity.getNavHostFragment().childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.View>(R.id.notification_animation)!!.performClick()
        waitForText("Heute")
        compose.onNodeWithText("Der Landtag hat gewählt").assertExists()
        compose.onNodeWithText("Ohne Datum").assertDoesNotExist()

        val targets = mutableListOf<IntentTarget>()
        // The pushed handler records each target instead of launching it; add returns true, which
        // becomes the handler's result.
        GlobalContext.get().get<NavigationModule>().pushHandler(object : IntentLaunchContract {
            override fun navigateTo(target: IntentTarget): Boolean = targets.add(target)
        })
        compose.onNodeWithText("Eilmeldung").performClick()
        assertEquals(listOf<IntentTarget>(ArticleTarget("4711")), targets)
    }
}
