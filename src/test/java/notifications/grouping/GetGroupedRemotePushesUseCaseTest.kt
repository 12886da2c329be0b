package notifications.grouping

import de.fenvatec.oneapp.ContentServerTest
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.Maybe
import app.model.Reference
import com.elronex.service.ElroNexMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The notification inbox: the pushes that the SDK showed, grouped by day. */
@RunWith(RobolectricTestRunner::class)
class GetGroupedRemotePushesUseCaseTest : ContentServerTest() {

    @Test
    fun aPushDeliveredNowIsListedUnderToday() {
        Robolectric.buildService(ElroNexMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("channel@push")
                .addData("_id", "push-inbox")
                .addData("title", "Eilmeldung")
                .addData("text", "Der Landtag hat gewählt")
                .addData("customData", """{"reference":{"type":"articleReference","id":"4711"}}""")
                .build()
        )

        val grouped = runBlocking {
            withTimeout(20_000) { GetGroupedRemotePushesUseCase(GlobalContext.get().get())().first() }
        }
        val days = (grouped.data as Maybe.Just).value
        val today = LocalDate.now(ZoneId.systemDefault())
        assertEquals(listOf(today), days.keys.toList())
        val push = days.getValue(today).single()
        assertEquals("Eilmeldung", push.title)
        assertEquals("Der Landtag hat gewählt", push.subTitle)
        assertEquals("4711", (push.reference as Reference.NativeReference).elementId)
    }
}
