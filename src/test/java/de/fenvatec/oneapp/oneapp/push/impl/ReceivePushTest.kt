package de.fenvatec.oneapp.oneapp.push.impl

import de.fenvatec.oneapp.ContentServerTest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.Reference
import com.elronex.service.ElroNexMessagingService
import com.google.firebase.messaging.RemoteMessage
import navigation.SettingsReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push delivered to the messaging service: the notification it shows, and the app opening what it refers to. */
@RunWith(RobolectricTestRunner::class)
class ReceivePushTest : ContentServerTest() {

    /**
     * Makes a fresh messaging service and hands it one message carrying [id] and [customData]. It
     * returns the one notification posted; single() fails if the delivery posted none or more than
     * one.
     */
    private fun deliver(id: String, customData: String): android.app.Notification {
        val service = Robolectric.buildService(ElroNexMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("channel@push")
                .addData("_id", id)
                .addData("title", "Eilmeldung")
                .addData("text", "Der Landtag hat gewählt")
                .addData("customData", customData)
                .build()
        )
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)!!
        return shadowOf(manager).allNotifications.single()
    }

    /**
     * The push handler is one of the SettingsReaders registered in Koin; single() fails unless
     * exactly one of them is a PushIntentHandler.
     */
    private fun openingHandler(): PushIntentHandler =
        GlobalContext.get().getAll<SettingsReader>().filterIsInstance<PushIntentHandler>().single()

    @Test
    fun aPushShowsANotificationThatOpensItsArticle() {
        val notification = deliver(
            "push-1",
            """{"reference":{"type":"articleReference","id":"4711"},"tracking":{"elronex":{"campaign":"breaking"}}}""",
        )

        // The app's extension gave it its look: the app's channel, title and text
        assertEquals("1", notification.channelId)
        assertEquals("Eilmeldung", notification.extras.getString("android.title"))
        assertEquals("Der Landtag hat gewählt", notification.extras.getString("android.text"))

        // Its intent starts the app with the push's payload, which opens the article
        val intent = shadowOf(notification.contentIntent).savedIntent
        // The payload rides as a JSON string extra; without it the handler has nothing to open.
        assertNotNull(intent.getStringExtra("push_payload_json"))
        val result = openingHandler().handleIntent(intent)
        // A handled push yields a native reference built from customData's "reference": its type
        // becomes type, its id becomes elementId.
        val reference = (result as SettingsReader.Result.Handled).reference as Reference.NativeReference
        assertEquals("articleReference", reference.type)
        assertEquals("4711", reference.elementId)
        // The payload is consumed: the intent opens the article once
        assertNull(intent.getStringExtra("push_payload_json"))
    }

    @Test
    fun aPayloadThatCantBeParsedShowsThePushAsTheSdkGetsIt() {
        // Here "reference" is a string, not an object, so customData can't be read as a reference.
        val notification = deliver("push-2", """{"reference":"not a reference"}""")

        // The extension leaves it as it is: the SDK shows it on its own channel, opening the app with no payload
        assertEquals("elronex_default", notification.channelId)
        // The SDK's own content intent carries no payload extra. The handler therefore answers
        // NotHandled, and a tap only opens the app.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertNull(intent.getStringExtra("push_payload_json"))
        assertTrue(openingHandler().handleIntent(intent) is SettingsReader.Result.NotHandled)
    }
}
