package de.fenvatec.oneapp.oneapp.push.impl

import de.fenvatec.oneapp.ContentServerTest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.Maybe
import app.notifications.PushNotifications
import flavor.FeatureConfigs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's start sets push up: the SDK with the flavor's channel, and its topics as the app's channels. */
@RunWith(RobolectricTestRunner::class)
class PushStartTest : ContentServerTest() {

    @Test
    fun theStartSetsUpPushWithTheChannelsOfTheSdk() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The start sets push up asynchronously, so this blocks until the settings have loaded
        // (data is Maybe.Just). Reading earlier would see no channels. The 20 s timeout fails the
        // test instead of letting it hang.
        val settings = runBlocking {
            withTimeout(20_000) {
                GlobalContext.get().get<PushNotifications>().notificationSettings.first { it.data is Maybe.Just }
            }
        }

        // The SDK is subscribed to the flavor's channel
        assertEquals(
            FeatureConfigs.push,
            context.getSharedPreferences("elronex", Context.MODE_PRIVATE).getString("subscription.channelId", null),
        )
        // Its topics (stubs/elronex/topics.json) are the app's channels
        val channels = (settings.data as Maybe.Just).value.channels.map { it.channel }
        // These three assertions pin order as well as values: title, numeric id and the topic's
        // remote id must line up index by index.
        assertEquals(listOf("Eilmeldungen", "Stuttgart", "Sport"), channels.map { it.title })
        assertEquals(listOf(1001L, 1002L, 1003L), channels.map { it.id })
        assertEquals(listOf("topic-news", "topic-stuttgart", "topic-sport"), channels.map { it.remoteId })
        // and the Android notification channel that the pushes go to is made
        assertNotNull(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("1"))
    }
}
