/*
 * Renders one Teaser composable in a plain ComponentActivity, wrapped in OneThemeWithDefaults. It
 * checks that two texts of the teaser appear, clicks the bookmark icon found by its content
 * description, and waits for the icon's description to change. It then reads the bookmark flag for
 * the same teaser straight from AuthorRepository.
 */
package news.teaser

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.Screen
import app.model.Reference
import app.model.SavedArticleInfo
import app.theme.OneThemeWithDefaults
import author.repository.AuthorRepository
import de.fenvatec.oneapp.ContentServerTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import news.teaser.model.TeaserSize
import news.teaser.model.TeaserType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import news.teaser.model.Teaser as TeaserModel

@RunWith(RobolectricTestRunner::class)
class TeaserTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTeaserShowsItsKickerAndHeadlineAndItsBookmarkIconTogglesTheBookmark() {
        // One reference serves both as the teaser's own target and inside its SavedArticleInfo, so
        // the bookmark and the teaser point at the same article.
        val reference = Reference.NativeReference("articleReference", "art-9")
        val teaser = TeaserModel(
            "teaser", TeaserType.Teaser, reference, TeaserSize.Large, null, "Von Anna", "Die Schlagzeile", "Stuttgart",
            null, null, null, null, null, SavedArticleInfo(reference, null, null, "Stuttgart", "Die Schlagzeile", null, "Von Anna"),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The teaser is set as the activity's content, which the empty compose rule then finds.
        activity.setContent { OneThemeWithDefaults { Teaser(teaser = teaser, docType = Screen.HomepageScreen, adUnit = "homepage") } }

        // assertExists checks only that the node is in the semantics tree, not that it is visible
        // on screen.
        compose.onNodeWithText("Stuttgart").assertExists()
        compose.onNodeWithText("Die Schlagzeile").assertExists()
        compose.onNodeWithContentDescription("Merken").performClick()
        // The switch from Merken to Entmerken shows that the icon picked up the new bookmark
        // state.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Entmerken").fetchSemanticsNodes().isNotEmpty() }
        // runBlocking with first() reads the current flag straight from the repository that Koin
        // provides, passing the teaser itself.
        assertEquals(true, runBlocking { GlobalContext.get().get<AuthorRepository>().observeFollowed(teaser).first() })
    }
}
