/*
 * Walks the article gallery through its states. It starts folded with one image and a total of
 * seven, opens to six images, expands to all seven, and then folds again. The article is opened
 * from the home feed and scrolled to the gallery. Buttons are pressed through their semantics
 * click action.
 */
package gallery.ui

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The image gallery in an article opened from the home tab (article art-1001 of the stand-in server, seven images). */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(headline: String) = compose.onAllNodesWithText(headline).fetchSemanticsNodes().isNotEmpty()

    /** Clicks the button [text] (its click action: the gallery grows below the window). */
    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun theGalleryShowsItsFirstImageThenFiveMoreThenTheRestAndFolds() {
        // Onboarding is marked done so the start lands on the home feed.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { shown("Sturm legt Bahnverkehr im Norden lahm") }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { shown("Von Anna Beispiel") }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Galerie anzeigen"))
        waitFor { shown("Bild 1") }
        // The total is its own text node, so " / 7" shows seven images are known while only the
        // first is shown.
        compose.onNodeWithText(" / 7").assertExists()
        assertEquals(false, shown("Bild 2"))

        // Opening shows the first image plus five more: Bild 6 appears but Bild 7 does not.
        click("Galerie anzeigen")
        waitFor { shown("Bild 6") }
        assertEquals(false, shown("Bild 7"))

        click("Mehr anzeigen")
        waitFor { shown("Bild 7") }

        // Folding is confirmed by Bild 2 disappearing and the open button coming back.
        click("Weniger anzeigen")
        waitFor { !shown("Bild 2") }
        compose.onNodeWithText("Galerie anzeigen").assertExists()
    }
}
