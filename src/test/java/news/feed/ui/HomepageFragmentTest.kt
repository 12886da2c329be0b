package news.feed.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageFragmentTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The home tab's fragment as the app's fragment factory (Koin's) builds it, shown in an activity. */
    private fun showHomepage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, HomepageFragment::class.java.name)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHomeTabShowsTheRowsOfPageHome() {
        showHomepage()
        waitForText("Neue Radwege fuer die Innenstadt beschlossen")
        compose.onNodeWithText("Guten Morgen").assertIsDisplayed()
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").assertIsDisplayed()
        compose.onNodeWithText("Sport").assertIsDisplayed()
    }

    @Test
    fun aFoldedGroupHidesItsTeasersAndStaysFolded() {
        showHomepage()
        waitForText("Heimsieg im Derby")
        compose.onAllNodesWithText("Collapse")[0].performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Heimsieg im Derby").fetchSemanticsNodes().isEmpty() }
        showHomepage()
        waitForText("Neue Radwege fuer die Innenstadt beschlossen")
        assertEquals(0, compose.onAllNodesWithText("Heimsieg im Derby").fetchSemanticsNodes().size)
    }
}
