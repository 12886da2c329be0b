/*
 * Tests the author page as the app's navigation reaches it. openAuthor hosts a NavHostFragment in
 * a plain activity, inflates the tab graph, wires the app's deep-link routes into it and navigates
 * by an AuthorTarget. It then asserts that the author fragment became the host's primary fragment.
 * The tests wait on Compose text: the author's name, teasers and contact buttons, the error view
 * for an unknown id, and the disappearance of "mehr" once the description unfolds.
 */
package author.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.author.ui.AuthorFragmentImpl
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import navigation.NavigationModule
import navigation.initializeGraph
import navigation.navigateByRoutes
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import targets.AuthorTarget

@RunWith(RobolectricTestRunner::class)
class AuthorPageTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens an author's page as the app's navigation does for an author reference (R.id.to_author with author_id). */
    private fun openAuthor(id: String) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The factory is set before the host is added, so fragments the nav controller creates get
        // their dependencies from Koin.
        activity.supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController is ready on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val routes = GlobalContext.get().get<NavigationModule>().deepLinkRoutes()
        // initializeGraph runs inside also, on the inflated graph, before the graph is assigned to
        // the controller.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_tabs).also { initializeGraph(routes, navController, it) }
        // navigateByRoutes returns whether a route handled the target, so an unmatched
        // AuthorTarget fails here.
        assertTrue(navigateByRoutes(routes, AuthorTarget(id), navController))
        // Runs the queued fragment transactions, so the destination exists before the type check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthorFragmentImpl)
    }

    /**
     * Allows 20 seconds, because the author data comes from the content server asynchronously.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theAuthorPageShowsTheAuthorAndTheirTeasers() {
        openAuthor("anna-beispiel")
        waitForText("Anna Beispiel")
        waitForText("Neue Radwege für die Innenstadt")
        // each contact button with its word: the icons stand in as plain shapes
        listOf("Facebook", "Twitter", "E-Mail", "RSS").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun anUnknownAuthorShowsTheErrorView() {
        openAuthor("unbekannt")
        waitForText("No connection")
    }

    @Test
    fun moreUnfoldsTheDescription() {
        openAuthor("anna-beispiel")
        waitForText("mehr")
        compose.onNodeWithText("mehr").performClick()
        // The test takes the "mehr" text vanishing as the sign that the description has unfolded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("mehr").fetchSemanticsNodes().isEmpty() }
    }
}
