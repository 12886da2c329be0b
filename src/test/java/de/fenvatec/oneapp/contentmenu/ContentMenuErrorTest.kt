/*
 * Shows the content menu fragment against a content server whose directory starts empty, so the
 * app config can't load and the error view appears. The test then writes the config file into that
 * directory and checks that Reload brings the sections in. The server runs once for the whole
 * class, and Koin is stopped after each test.
 */
package de.fenvatec.oneapp.contentmenu

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import contentserver.ContentServer
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The content tab when the app config can't be had: the error view, and reloading once the server has it. */
@RunWith(RobolectricTestRunner::class)
class ContentMenuErrorTest {

    companion object {
        private val root: File = Files.createTempDirectory("content").toFile()
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The API URL is set as a system property before any test starts the app, and it holds
            // this server's base URL.
            server = ContentServer(root).also { System.setProperty("oneapp.api.url", it.baseUrl()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
            System.clearProperty("oneapp.api.url")
            // Removes the served files, including the config that the test wrote.
            root.deleteRecursively()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stops Koin after each test so the next app start can set it up anew.
     */
    @After
    fun stopApp() = stopKoin()

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFailedLoadShowsTheErrorViewAndReloads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Built by Koin's fragment factory so its constructor dependencies are supplied; commitNow
        // attaches it before the waits begin.
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, ContentMenuFragment::class.java.name)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        waitForText("Reload")
        compose.onNodeWithText("No connection").assertIsDisplayed()

        // the server has the config now
        File(root, "stz/v1/service/config/app.json").apply { parentFile!!.mkdirs() }
            .writeBytes(File("stubs/content/stz/v1/service/config/app.json").readBytes())
        // Reload can only succeed because the copied stub is already in the served directory.
        compose.onNodeWithText("Reload").performClick()
        waitForText("Stuttgart")
        compose.onNodeWithText("Ressorts").assertIsDisplayed()
    }
}
