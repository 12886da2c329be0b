/*
 * Exercises the search screen under Robolectric against the content server inherited from
 * ContentServerTest. Most tests build a bare activity with a NavHostFragment, inflate the app's
 * navigation graph and follow SearchClickIntent to reach SearchScreenFragment. They then drive it
 * through its view binding: setting text, firing the keyboard's search action, and reading the
 * recycler rows, the view switcher and the error view. One test starts MainActivity instead and
 * finds the fragment in the fragment tree. Results are checked both on Compose nodes and on the
 * server's request log, and the history test depends on the order in which terms were searched.
 */
package app.search.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import usecase.DeleteSearchUseCase
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import navigation.NavigationModule
import navigation.SearchClickIntent
import navigation.initializeGraph
import navigation.navigateByRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * It is set by openSearch or by the MainActivity test. Every helper reads its binding, so
     * lateinit access throws until one of them has run.
     */
    private lateinit var screen: SearchScreenFragment

    /** Opens the search as the app's navigation does for the search icon and the search bar (SearchClickIntent). */
    private fun openSearch() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The Koin fragment factory is set before the NavHostFragment creates any child, so the
        // search fragment is built through Koin.
        activity.supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, which navController needs. As the primary
        // navigation fragment, the host also owns the back stack.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val routes = GlobalContext.get().get<NavigationModule>().deepLinkRoutes()
        // initializeGraph receives the routes, the controller and the freshly inflated graph
        // before that graph is assigned to the controller.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_app).also { initializeGraph(routes, navController, it) }
        // navigateByRoutes must report true for SearchClickIntent, otherwise the test stops here.
        assertTrue(navigateByRoutes(routes, SearchClickIntent, navController))
        // Idling the main looper lets the navigation commit the fragment. The cast fails if the
        // primary fragment afterwards is not the search screen.
        shadowOf(Looper.getMainLooper()).idle()
        screen = host.childFragmentManager.primaryNavigationFragment as SearchScreenFragment
    }

    private fun search(term: String) = with(screen.requireBinding().searchEditText) {
        setText(term)
        // This fires the search action on the edit text, as the soft keyboard's search key would.
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Only attached children that are TextViews count, so rows of other view types are skipped;
     * the result is in layout order.
     */
    private fun rowTexts() = screen.requireBinding().recyclerView.children.mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    private fun emptyStateShows(text: String) = screen.requireBinding().run {
        // This is true only when the switcher shows the empty state and its title has exactly this
        // text.
        viewSwitcher.currentView == emptyStateView && emptyStateView.findViewById<TextView>(R.id.title_text_view)?.text == text
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun searchOpensWithTheEmptyStateOfNoSearchHistory() {
        openSearch()
        assertEquals("Search StZ", screen.requireBinding().searchEditText.hint)
        waitFor { emptyStateShows("No searches yet") }
    }

    /** The app started, its search opened (as the search icon does), a tap on a result opens that article's screen. */
    @Test
    fun aWordOfTwoArticlesListsBothAndATapOpensTheArticle() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        GlobalContext.get().get<NavigationModule>().navigate(SearchClickIntent)
        // This walks the fragment tree depth first, each fragment followed by its children's
        // trees, since the search screen may sit below the top-level fragments.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is SearchScreenFragment && it.view != null } }
        // single() fails if no search fragment, or more than one, is found.
        screen = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<SearchScreenFragment>().single()
        search("den")
        waitForText("Hinter den Kulissen der Staatsoper")
        compose.onNodeWithText("Pokalauslosung: Heimspiel gegen den Tabellenfuehrer").assertExists()
        // The request log must show the search endpoint asked with the typed term.
        assertTrue(server!!.requests.any { it.endsWith("/stz/v1/article/search?query=den") })
        compose.onNodeWithText("Hinter den Kulissen der Staatsoper").performClick()
        // Tapping the result must request that article from the server before its body text is
        // awaited.
        waitFor { server!!.requests.any { it.endsWith("/stz/v1/article/art-2005") } }
        waitForText("Drei Stunden vor dem ersten Ton steht das Buehnenbild noch in Teilen auf der Hinterbuehne.")
    }

    @Test
    fun aTermWithoutMatchShowsNoResults() {
        openSearch()
        search("Weltraumbahnhof")
        waitFor { emptyStateShows("No results") }
    }

    @Test
    fun aBlankTermListsTheLastTermsNewestFirstAndATapSearchesAgain() {
        openSearch()
        search("Oper")
        waitForText("Hinter den Kulissen der Staatsoper")
        search("Museum")
        waitForText("Museumsnacht lockt Tausende")
        screen.requireBinding().searchEditText.setText("")
        screen.requireBinding().searchEditText.requestFocus()
        // A blank, focused field shows the header row and then the terms newest first: "Museum",
        // searched last, comes before "Oper".
        waitFor { rowTexts() == listOf("Last searches", "Museum", "Oper") }

        // Counting requests before the tap lets the next assertion look only at requests the tap
        // caused.
        val requests = server!!.requests.size
        screen.requireBinding().recyclerView.children.first { (it as? TextView)?.text == "Oper" }.performClick()
        waitForText("Hinter den Kulissen der Staatsoper")
        assertEquals("Oper", screen.requireBinding().searchEditText.text.toString())
        assertTrue(server!!.requests.drop(requests).any { it.endsWith("article/search?query=Oper") })
        assertEquals(View.VISIBLE, screen.requireBinding().swipeRefreshLayout.visibility)

        // The search history's delete (the app's DeleteSearchUseCase) takes a term out of the last terms
        runBlocking { GlobalContext.get().get<DeleteSearchUseCase>().deleteSearch("Museum") }
        // The tap put "Oper" back into the field, so the field is cleared again to bring back the
        // history.
        screen.requireBinding().searchEditText.setText("")
        screen.requireBinding().searchEditText.requestFocus()
        waitFor { rowTexts() == listOf("Last searches", "Oper") }
    }

    @Test
    fun aFailedSearchShowsTheErrorView() {
        openSearch()
        // With the server closed before the search, the request fails and the screen must show the
        // no-connection title.
        server!!.close()
        try {
            search("Oper")
            waitFor { screen.requireBinding().errorView.findViewById<TextView>(R.id.text_error_title)?.text == "No connection" }
        } finally {
            startServer()
        }
    }
}
