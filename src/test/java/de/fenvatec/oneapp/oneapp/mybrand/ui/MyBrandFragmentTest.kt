/*
 * Opens the My-brand fragment through the app's fragment factory from Koin, on a chosen pager tab.
 * It checks the tab titles, a bookmark's removal with the snackbar's undo, and a read article's
 * search action. Waiting goes through waitFor, which runs the main looper and sleeps in turns,
 * because the lists load asynchronously and the snackbar and view switcher change on the main
 * thread.
 */
package de.fenvatec.oneapp.oneapp.mybrand.ui

import de.fenvatec.oneapp.ContentServerTest
import android.os.Looper
import android.view.Window
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.widget.ViewPager2
import app.consent.TORR.StZ.R
import app.model.Provider2
import app.model.Reference
import app.model.SavedArticleInfo
import author.repository.AuthorRepository
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.IntentLaunchContract
import navigation.NavigationModule
import navigation.SearchClickIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import targets.IntentTarget
import java.time.Duration
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class MyBrandFragmentTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: FragmentActivity

    private fun openMyBrand(tab: Int = 0): MyBrandFragmentImpl {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val factory = GlobalContext.get().get<FragmentFactory>()
        // The factory is set on the manager before the add, so any fragment the manager builds
        // itself uses it too.
        activity.supportFragmentManager.fragmentFactory = factory

        // The fragment is requested by this class name, and the check below requires the factory
        // to return MyBrandFragmentImpl for it.
        val fragment = factory.instantiate(activity.classLoader, "de.fenvatec.oneapp.mybrand.ui.MyBrandFragment")
        assertTrue(fragment is MyBrandFragmentImpl)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Switches the pager without animation; the tests use 1 for the bookmarks tab and 2 for
        // the read tab.
        fragment.requireView().findViewById<ViewPager2>(R.id.my_brand_view_pager)!!.setCurrentItem(tab, false)
        return fragment as MyBrandFragmentImpl
    }

    override fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // runCatching counts a thrown exception as not done yet, so lookups of nodes or views that
        // aren't there keep the loop going.
        while (!runCatching(what).getOrDefault(false)) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor advances the looper's clock by 20 ms so delayed posts run, and the sleep
            // gives background threads real time. check throws once 20 s have passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A minimal saved article whose headline is the text the bookmarks and read tabs are awaited
     * by.
     */
    private val article = object : Provider2 {
        override val config = SavedArticleInfo(Reference.NativeReference("articleReference", "saved-1"), null, 1_000, "Kicker", "Die Schlagzeile", null, null)
    }

    @Test
    fun theMyBrandFragmentFromTheAppsFragmentFactoryShowsItsTabs() {
        val tabs = openMyBrand().requireView().findViewById<TabLayout>(R.id.my_brand_tab_layout)!!
        assertEquals(listOf("Für mich", "Gemerkt", "Gelesen"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() })
    }

    @Test
    fun theBookmarksTabListsABookmarkAndItsRemovalOffersToRestoreIt() {
        val savedArticles = GlobalContext.get().get<AuthorRepository>()
        runBlocking { savedArticles.toggleBookmark(article, "artikel") }
        openMyBrand(1)
        waitForText("Die Schlagzeile")

        compose.onNodeWithContentDescription("Entmerken").performClick()
        waitFor { activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text == "Artikel entfernt" }
        val shown = { activity.findViewById<ViewSwitcher>(R.id.view_switcher)?.currentView?.id }
        // The removal must empty the list before the undo is pressed.
        waitFor { shown() == R.id.empty_state_view }
        activity.findViewById<TextView>(MaterialR.id.snackbar_action)!!.performClick()
        // After the undo, the repository must report the article as followed again, and then the
        // list must show.
        waitFor { runBlocking { savedArticles.observeFollowed(article).first() } }
        waitFor { shown() == R.id.news_list_recycler }
    }

    @Test
    fun theReadTabListsAReadArticleAndItsSearchIconOpensTheSearch() {
        runBlocking { GlobalContext.get().get<AuthorRepository>().markArticleRead(article) }
        val opened = mutableListOf<IntentTarget>()
        GlobalContext.get().get<NavigationModule>().pushHandler(object : IntentLaunchContract {
            override fun navigateTo(target: IntentTarget): Boolean = opened.add(target)
        })
        openMyBrand(2)
        waitForText("Die Schlagzeile")

        // Delivers the search item to the activity as if chosen from its options menu; the
        // resulting navigation must be SearchClickIntent alone.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_search))
        assertEquals(listOf<IntentTarget>(SearchClickIntent), opened)
    }
}
