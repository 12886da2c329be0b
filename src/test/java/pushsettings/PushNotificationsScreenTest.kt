/*
 * Opens the push settings in the running MainActivity by navigating to settings and clicking the
 * push row. It then turns push on, clicks one channel and checks which topics the push SDK is
 * subscribed to. UI text is awaited with compose.waitUntil and state outside Compose with
 * idleUntil, and each step waits for the one before it to settle.
 */
package pushsettings

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.model.Maybe
import app.notifications.PushNotifications
import com.elronex.ElroNex
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** The push settings, opened from the settings' push row: a switch per channel; switching one off unsubscribes its topic. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsScreenTest : ContentServerTest() {

    /**
     * An empty rule launches no activity of its own; it attaches to the composition of the
     * activity that Robolectric builds in the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Drains the paused main looper every 20 ms until the condition holds or 20 s pass. It returns
     * quietly on timeout, so the caller must assert afterwards, as the last line of the test does.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * onAllNodesWithText does not throw when nothing matches, so the wait keeps polling until the
     * text appears and fails only after 20 s.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun topics() = ElroNex.getInstance(context).subscriptionTopics

    @Test
    fun thePushRowOpensTheChannelsWhoseSwitchUnsubscribesItsTopic() {
        // commit() writes synchronously, so the flag is stored before the activity is built on the
        // next line.
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        GlobalContext.get().get<NavigationModule>().navigate(SettingsTarget)
        waitForText("Push-Nachrichten")
        // The row may lie below the visible part of the list; the scroll finds its container by
        // hasScrollAction, which must match exactly one node.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Push-Nachrichten"))
        compose.onNodeWithText("Push-Nachrichten").performClick()
        listOf("Eilmeldungen", "Stuttgart", "Sport").forEach(::waitForText)

        // Push on (as the opt-in dialog turns it on): the default channels are subscribed
        val pushNotifications = GlobalContext.get().get<PushNotifications>()
        pushNotifications.setUserGlobalEnabled(true)
        pushNotifications.refreshPushConfig()
        // as? turns any other state into null, and == true turns that null into false. Polling
        // therefore goes on until Stuttgart is enabled and the topics are exactly news and
        // Stuttgart.
        idleUntil {
            val settings = runBlocking { pushNotifications.notificationSettings.first() }.data as? Maybe.Just
            settings?.value?.channels?.any { it.channel.title == "Stuttgart" && it.isUserEnabled } == true &&
                topics() == setOf("topic-news", "topic-stuttgart")
        }
        compose.waitForIdle()

        // Switching Stuttgart off is expected to turn {topic-news, topic-stuttgart} into
        // {topic-news}.
        compose.onNodeWithText("Stuttgart").performClick()
        idleUntil { topics() == setOf("topic-news") }
        assertEquals(setOf("topic-news"), topics())
    }
}
