package news.feed.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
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
        waitForText("Sturm legt Bahnverkehr im Norden lahm")
        compose.onNodeWithText("Guten Morgen").assertIsDisplayed()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Heimsieg im Derby"))
        compose.onNodeWithText("Sport").assertIsDisplayed()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Weihnachtsmarkt"))
    }
}
