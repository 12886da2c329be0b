package app.rating

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The article screen asks for a rating once more than seven articles were opened; the stars decide where it leads.
 * One test a class: Compose keeps a class's earlier activities composed for the JVM's life.
 */
abstract class RatingPrompt : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val context get() = ApplicationProvider.getApplicationContext<Context>()

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Seven articles opened before; the eighth is opened from the home feed and brings the rating dialog; [stars] are tapped and submitted. */
    protected fun rateTheEighthArticle(stars: Int): MainActivity {
        // The count is preset to 7, so the article opened next is the eighth, the first beyond
        // seven.
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("onBoardingShown", true).putInt("key.article.count", 7).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown("Sturm legt Bahnverkehr im Norden lahm") }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { shown("Gefällt Ihnen die App?") }
        // the stars (48 dp each) lie centred under the dialog's text, 16 dp below it
        val text = compose.onNodeWithText("Wie gefällt Ihnen OneApp? Bewerten Sie die App mit bis zu fünf Sternen.")
        val bounds = text.fetchSemanticsNode().boundsInRoot
        text.performTouchInput {
            val star = 48.dp.toPx()
            // Star n's centre lies (n − 3) × 48 dp from the text's middle. For 4 stars that is
            // width/2 + 48 dp across, and text height + 16 dp + 24 dp down. Offsets are relative
            // to the text node the touch is performed on.
            click(Offset(bounds.width / 2 + (stars - 3) * star, bounds.height + 16.dp.toPx() + star / 2))
        }
        compose.onNodeWithText("BEWERTEN").performClick()
        return activity
    }

    protected fun nextStartedUrl(activity: MainActivity): String {
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept the first time it is non-null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!.dataString!!
    }
}

@RunWith(RobolectricTestRunner::class)
class RatingStoreReviewTest : RatingPrompt() {
    @Test
    fun fourStarsOnTheEighthArticleLeadToTheStoreReview() {
        val activity = rateTheEighthArticle(4)
        waitFor { shown("Vielen Dank!") }
        compose.onNodeWithText("ZUM PLAY STORE").performClick()
        assertEquals("market://details?id=${context.packageName}", nextStartedUrl(activity))
    }
}

@RunWith(RobolectricTestRunner::class)
class RatingFeedbackTest : RatingPrompt() {
    @Test
    fun twoStarsLeadToTheFeedbackPage() {
        val activity = rateTheEighthArticle(2)
        waitFor { shown("Was können wir an OneApp besser machen?") }
        compose.onNodeWithText("FEEDBACK GEBEN").performClick()
        assertEquals("https://easy-feedback.de/exampleapp/1000000/Example", nextStartedUrl(activity))
    }
}
