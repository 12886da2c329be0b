/*
 * Robolectric tests of the home tab. They bring the homepage up in one of two ways: on its own in
 * a plain AppCompatActivity through KoinFragmentFactory, or inside the full MainActivity. Each
 * test waits for a headline of the feed to appear in the Compose tree before it scrolls, clicks or
 * asserts. The restart test destroys the activity, calls the inherited stopApp and starts Koin
 * again with a fresh KoinSetup, so the folded group can reappear only through state kept outside
 * the old Koin graph. The MainActivity tests set onBoardingShown first and poll dialog state,
 * subscription topics and toolbar titles through the inherited waitFor.
 */
package news.feed.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.elronex.ElroNex
import de.fenvatec.oneapp.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.assertIsDisplayed
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import org.junit.Assert.assertEquals
import org.koin.core.context.startKoin
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageFragmentTest : ContentServerTest() {

    /**
     * An empty compose rule hosts no content itself; it only finds and drives the Compose UI of
     * whatever activity each test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The home tab's fragment as the app's fragment factory (Koin's) builds it, shown in an activity. */
    private fun showHomepage() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controller ->
        val activity = controller.get()
        // The fragment is instantiated by class name with the activity's class loader, not through
        // a constructor call.
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, HomepageFragment::class.java.name)
        // commitNow attaches the fragment synchronously, so its view is in place before
        // showHomepage returns; an asynchronous commit would make the first Compose lookup race
        // the transaction.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Fetching all matching nodes lets zero matches yield false instead of throwing, and lets
     * duplicate matches pass; waitUntil keeps polling for up to 20 000 ms.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHomeTabShowsTheRowsOfPageHome() {
        showHomepage()
        // This headline marks that the page's rows have arrived; every later lookup depends on it.
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        compose.onNodeWithText("Guten Morgen").assertIsDisplayed()
        // A lazy list composes only the rows near the viewport, so lower rows are scrolled to
        // before they are checked; onNode(hasScrollAction()) requires exactly one scrollable node.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Heimsieg im Derby"))
        // Once the sport article is reached, its group header must be visible as well.
        compose.onNodeWithText("Sport").assertIsDisplayed()
        // The scroll fails if no node with this text can be reached, so it also checks that the
        // list's later rows exist.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Weihnachtsmarkt"))
    }

    /** The toggle beside the header [title] ("Collapse" or "Expand"): the clickable row nearest to it. */
    private fun toggleOf(title: String, label: String) = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.center.y
        .let { y -> compose.onAllNodes(hasText(label) and hasClickAction()).fetchSemanticsNodes().indices
            .minBy { kotlin.math.abs(compose.onAllNodes(hasText(label) and hasClickAction())[it].fetchSemanticsNode().boundsInRoot.center.y - y) }
            .let { compose.onAllNodes(hasText(label) and hasClickAction())[it] } }

    @Test
    fun aFoldedGroupStaysFoldedAfterARestart() {
        val first = showHomepage()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        // The Sport header and its toggle have to be composed before toggleOf can measure their
        // positions.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Heimsieg im Derby"))
        // toggleOf chooses the Collapse toggle vertically closest to the Sport header, not one
        // beside another group.
        toggleOf("Sport", "Collapse").performClick()
        // Waiting for the article to leave the tree confirms the fold before the restart begins.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Heimsieg im Derby").fetchSemanticsNodes().isEmpty() }

        // the app starts again
        first.pause().stop().destroy()
        // stopApp comes from the base class; starting Koin again with a new KoinSetup rebuilds
        // every dependency from scratch.
        stopApp()
        startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
        // This is a new activity and fragment, because the first controller was destroyed above.
        showHomepage()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        // The test scrolls to the header rather than the article, because the article is expected
        // to be absent.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Sport"))
        // An Expand toggle beside Sport shows that the group is still folded after the restart.
        toggleOf("Sport", "Expand").assertIsDisplayed()
        // Zero nodes means the folded group's article is not composed at all.
        assertEquals(0, compose.onAllNodesWithText("Heimsieg im Derby").fetchSemanticsNodes().size)
    }

    /** A returning user whose notification permission is granted: the home tab's push prompt is the push dialog. */
    @Test
    fun withThePermissionGrantedTheHomeTabsPushPromptTurnsPushOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit() writes synchronously, so the flag is stored before MainActivity reads it while
        // starting; with it set, the app skips onboarding.
        app.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        // Granting POST_NOTIFICATIONS on the shadow application makes the app's permission check
        // succeed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        // the prompt comes three seconds after the tab shows
        waitFor { ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast fails the test if the latest dialog is not an AlertDialog.
        val yes = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Ja, gerne", yes.text.toString())
        yes.performClick()
        val elroNex = ElroNex.getInstance(app)
        // Comparing sets ignores order, but both topics must be present and no others.
        waitFor { elroNex.subscriptionTopics == setOf("topic-news", "topic-stuttgart") }
    }

    /** A group header on the home tab opens its department page in the tab, whose toolbar shows the page's title. */
    @Test
    fun aGroupHeaderOpensItsPageWithItsTitleInTheToolbar() {
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        // get() returns the running activity, which the test needs later to reach its navigation
        // host.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Wirtschaft"))
        compose.onNodeWithText("Wirtschaft").performClick()
        // A headline from the department page shows that the header click navigated.
        waitForText("Mittelstand blickt optimistisch auf 2027")
        // The primary navigation fragment of the nav host's child manager is the destination
        // currently shown.
        val main = activity.getNavHostFragment().childFragmentManager.primaryNavigationFragment as app.main2.MainNavFragment
        // The toolbar title can change after the content appears, so it is polled rather than
        // asserted once.
        waitFor { main.binding!!.toolbarWrapper.toolbar.title?.toString() == "Wirtschaft" }
        // back on the tab's start, its own label again
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the department page returns to the tab's start, whose toolbar title is
        // expected to be Home.
        waitFor { main.binding!!.toolbarWrapper.toolbar.title?.toString() == "Home" }
    }
}
