package de.fenvatec.oneapp.oneapp.push.impl.data

import de.fenvatec.oneapp.ContentServerTest
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import app.model.Maybe
import app.notifications.PushNotifications
import com.elronex.ElroNex
import kotlinx.coroutines.flow.first
import notifications.NotificationSettings
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A channel switched off in the push settings: its topic is unsubscribed, and it stays off after a restart. */
@RunWith(RobolectricTestRunner::class)
class PushChannelSettingsTest : ContentServerTest() {

    /**
     * A getter, so the instance is looked up on every use, including after Koin is restarted.
     */
    private val elroNex get() = ElroNex.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /** Waits for settings that match, letting the main looper run meanwhile (the app posts to it). */
    private fun settingsWhere(predicate: (NotificationSettings) -> Boolean): NotificationSettings {
        val flow = GlobalContext.get().get<PushNotifications>().notificationSettings
        var found: NotificationSettings? = null
        var last: Any? = null
        // The flow is collected on Dispatchers.Default while this thread drives the main looper.
        // Collecting on the test thread would block the looper the app posts to, so no settings
        // would arrive.
        val job = CoroutineScope(Dispatchers.Default).launch {
            // `last` keeps the latest emission, so a timeout can report what the settings were.
            found = (flow.first { last = it; (it.data as? Maybe.Just)?.value?.let(predicate) == true }.data as Maybe.Just).value
        }
        // Polls for up to 20 s, idling the main looper every 20 ms.
        val deadline = System.currentTimeMillis() + 20_000
        while (found == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelled whether or not a match came, so the collector never outlives the call.
        job.cancel()
        return found ?: throw AssertionError("no push settings matched, last: $last")
    }

    private fun awaitTopics(topics: Set<String>) {
        val deadline = System.currentTimeMillis() + 10_000
        // The SDK's subscriptions change asynchronously. This polls every 50 ms for up to 10 s,
        // then asserts, so a timeout reports the set actually held.
        while (elroNex.subscriptionTopics != topics && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(topics, elroNex.subscriptionTopics)
    }

    /**
     * Titles are kept in channel order, so comparing lists checks the order too.
     */
    private fun enabledTitles(settings: NotificationSettings) = settings.channels.filter { it.isUserEnabled }.map { it.channel.title }

    @Test
    fun aChannelSwitchedOffIsUnsubscribedAndStaysOff() {
        val pushNotifications = GlobalContext.get().get<PushNotifications>()
        // The channels have come in (as before the user opens the push settings); push on: the defaults are subscribed
        settingsWhere { it.channels.isNotEmpty() }
        // Turning push on and refreshing the config subscribes the default channels; "Sport" is
        // not among them.
        pushNotifications.setUserGlobalEnabled(true)
        pushNotifications.refreshPushConfig()
        // The Stuttgart channel object is kept so its switch can be turned off below.
        val stuttgart = settingsWhere { enabledTitles(it) == listOf("Eilmeldungen", "Stuttgart") }
            .channels.single { it.channel.title == "Stuttgart" }.channel
        awaitTopics(setOf("topic-news", "topic-stuttgart"))

        // The switch of "Stuttgart" turned off
        pushNotifications.setUserNotificationChannelEnabled(stuttgart, false)
        settingsWhere { enabledTitles(it) == listOf("Eilmeldungen") }
        awaitTopics(setOf("topic-news"))

        // The app starts again: the channel is still off, its topic still unsubscribed
        stopKoin()
        // A new Koin graph over the same application. What lived only in memory is gone, so a
        // channel still off afterwards was stored.
        startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
        // The new PushNotifications instance is initialised before its settings are read.
        GlobalContext.get().get<PushNotifications>().init()
        assertEquals(listOf("Eilmeldungen"), enabledTitles(settingsWhere { it.channels.isNotEmpty() }))
        awaitTopics(setOf("topic-news"))
    }
}
