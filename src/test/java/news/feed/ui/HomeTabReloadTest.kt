/*
 * Shows the home page fragment against a content server that serves files from a temporary
 * directory, so each test can change the data while the page is up. The server is started once per
 * class, and the app's API URL property points at it. Before every test the stub content is copied
 * in fresh. One test deletes the home file to force the error view, then restores it and pulls to
 * refresh. The other edits a headline and refreshes.
 */
package news.feed.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import contentserver.ContentServer
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import java.io.File
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab against a server whose data the test changes: pull to refresh after a failure and after a change. */
@RunWith(RobolectricTestRunner::class)
class HomeTabReloadTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        // Made once per class; the server and each test read and write the same directory.
        private val root: File = Files.createTempDirectory("content").toFile()
        private var changing: ContentServer? = null

        /** After the base class's server: the app starts against this one, whose data each test sets. */
        @BeforeClass
        @JvmStatic
        fun startChangingServer() {
            // Sets oneapp.api.url so the app started in each test talks to this server.
            changing = ContentServer(root).also { System.setProperty("oneapp.api.url", it.baseUrl()) }
        }

        @AfterClass
        @JvmStatic
        fun stopChangingServer() {
            changing?.close()
            // The copied data is removed after the server is closed.
            root.deleteRecursively()
        }
    }

    /**
     * A getter, so it names the file again after a test has deleted it.
     */
    private val home get() = File(root, "stz/v1/page/home.json")

    @Before
    fun storeTheData() {
        // overwrite = true restores any file that an earlier test deleted or edited.
        File("stubs/content").copyRecursively(root, overwrite = true)
    }

    private fun showHomepage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Made by the Koin factory so its dependencies are injected, and commitNow adds it before
        // the waits start.
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, HomepageFragment::class.java.name)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A downward swipe on the scrollable feed is what triggers pull-to-refresh.
     */
    private fun pullToRefresh() = compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }

    @Test
    fun aFailedLoadShowsTheErrorViewAndARetryLoads() {
        // The content is kept so the same data can be written back for the retry.
        val stored = home.readText()
        home.delete()
        showHomepage()
        waitForText("No connection")

        home.writeText(stored)
        pullToRefresh()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        // The error view must also go away, not just the headline appear.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("No connection").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aRefreshShowsAChangeMadeOnTheServer() {
        showHomepage()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")

        // Only the headline text changes; the rest of the page stays as stored.
        home.writeText(home.readText().replace("Sturm legt Bahnverkehr im Norden lahm", "Bahn: Strecke wieder frei"))
        pullToRefresh()
        waitForText("Bahn: Strecke wieder frei")
    }
}
