/*
 * Starts MainActivity against a content server whose app config requires a newer Android version.
 * It checks that the force update dialog appears and that its positive button opens the store
 * page. The server is set up once per class, and Koin is stopped after each test so that the next
 * app start begins without it.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import contentserver.ContentServer
import de.fenvatec.oneapp.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.stopKoin
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForceUpdateDialogTest {

    companion object {
        private var server: ContentServer? = null

        /** The stand-in's content, with a config that asks for a newer app than this one (5.5.2). */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Works on a fresh copy under target, deleted first, so the stubs themselves are never
            // changed.
            val root = File("target/content-force-update").apply { deleteRecursively() }
            File("stubs/content").copyRecursively(root)
            val config = File(root, "stz/v1/service/config/app.json")
            // If the stub no longer contains exactly this text, replace changes nothing, no dialog
            // appears and assertNotNull fails.
            config.writeText(config.readText().replace("\"android\": \"5.5.0\"", "\"android\": \"9.1.0\""))
            // oneapp.api.url points the app at this server; stopServer clears it again.
            server = ContentServer(root).also { System.setProperty("oneapp.api.url", it.baseUrl()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
            System.clearProperty("oneapp.api.url")
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun anOutdatedAppShowsTheForceUpdateDialogWhoseButtonOpensTheStore() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var dialog: AlertDialog? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the main looper every 50 ms, for up to 20 s, until the latest dialog is an
        // AlertDialog.
        while (dialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog == null) Thread.sleep(50)
        }
        assertNotNull(dialog)

        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button's intent is read from the application's started activities; it must be a view
        // intent for the app's store page.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/apps/details?id=de.fenvatec.oneapp", opened.dataString)
    }
}
