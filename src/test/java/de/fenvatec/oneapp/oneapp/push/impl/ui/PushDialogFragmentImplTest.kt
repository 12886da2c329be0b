/*
 * Drives the push opt-in dialog end to end under Robolectric. It waits for the push settings to
 * load and checks that no topic is subscribed yet. Then it shows the dialog through the Koin
 * fragment factory and clicks the positive button. Finally it waits on the settings flow for push
 * to be enabled with a channel on, and polls the SDK's topic set until the two expected topics
 * appear.
 */
package de.fenvatec.oneapp.oneapp.push.impl.ui

import de.fenvatec.oneapp.ContentServerTest
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.model.Maybe
import app.notifications.PushNotifications
import com.elronex.ElroNex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notifications.UserState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The push opt-in dialog: its positive answer turns push on, and the default channels are subscribed. */
@RunWith(RobolectricTestRunner::class)
class PushDialogFragmentImplTest : ContentServerTest() {

    @Test
    fun theOptInDialogTurnsPushOn() {
        val pushNotifications = GlobalContext.get().get<PushNotifications>()
        val elroNex = ElroNex.getInstance(ApplicationProvider.getApplicationContext<Context>())
        // Before the opt-in, no topic is subscribed
        runBlocking { withTimeout(20_000) { pushNotifications.notificationSettings.first { it.data is Maybe.Just } } }
        // The wait above can block for up to 20 seconds until the settings hold a Maybe.Just, so
        // this comparison runs against loaded settings.
        assertEquals(emptySet<String>(), elroNex.subscriptionTopics)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the dialog is built, because an appcompat AlertDialog needs an
        // AppCompat-derived theme.
        activity.setTheme(de.fenvatec.oneapp.R.style.Theme_OneApp)
        // The fragments come from Koin, as in the app's activity
        activity.supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        // instantiate only creates the fragment, and show only schedules a transaction. Executing
        // the pending transactions is what makes dialogFragment.dialog non-null before its button
        // is read.
        val dialogFragment = activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, push.PushDialogFragment::class.java.name)
        (dialogFragment as push.PushDialogFragment).show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-thread work queued by the click, so the opt-in can reach the settings.
        ShadowLooper.idleMainLooper()

        // first suspends until an emission passes the predicate, and withTimeout throws after 20
        // seconds. The matching emission is kept for the channel assertion.
        val settings = runBlocking {
            withTimeout(20_000) {
                pushNotifications.notificationSettings.first {
                    val value = (it.data as? Maybe.Just)?.value
                    // Both conditions are required, since an emission with push globally ENABLED
                    // may not have any channel switched on yet.
                    value != null && value.global.userState == UserState.ENABLED && value.channels.any { channel -> channel.isUserEnabled }
                }
            }
        }
        // The default channels (not "Sport", which its topic leaves unchecked) are on, and their topics subscribed
        assertEquals(
            listOf("Eilmeldungen", "Stuttgart"),
            (settings.data as Maybe.Just).value.channels.filter { it.isUserEnabled }.map { it.channel.title },
        )
        // Subscription finishes asynchronously, so the set is polled every 50 ms for up to 10
        // seconds. After a timeout the assertion reports the last set seen.
        val deadline = System.currentTimeMillis() + 10_000
        while (elroNex.subscriptionTopics != setOf("topic-news", "topic-stuttgart") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(setOf("topic-news", "topic-stuttgart"), elroNex.subscriptionTopics)
    }
}
