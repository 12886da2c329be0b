package articledetail

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsEvent
import app.analytics.AssetRecommendationViewedEvent
import app.analytics.ContentViewEvent
import app.analytics.RecommendationArticleViewedEvent
import targets.FontSizeTarget
import androidx.viewpager2.widget.ViewPager2
import app.consent.TORR.StZ.R
import app.model.Provider2
import app.model.Reference
import app.model.SavedArticleInfo
import author.repository.AuthorRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.fontSize
import de.fenvatec.oneapp.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import navigation.NavigationModule
import org.junit.Rule
import org.koin.core.context.GlobalContext
import targets.ArticleTarget
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleDetailScreenTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Writes the onboarding flag before the activity is built. It then opens the home tab's teaser
     * and returns once the article's byline shows.
     */
    private fun openArticle1001(): MainActivity {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { compose.onAllNodesWithText("Von Anna Beispiel").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    /**
     * The node's top edge in the window, used to compare the order of entries. onNodeWithText
     * fails unless exactly one node has this text.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInWindow.top

    /** The toolbar's bookmark saves the article: it shows as bookmarked, and the my-brand tab's bookmarks list shows it on top. */
    @Test
    fun bookmarkingAnArticleFromItsToolbarPutsItAtTheTopOfTheBookmarksList() {
        // A bookmark saved before the app starts, so the list holds two entries and their order
        // can be checked.
        val older = object : Provider2 {
            override val config = SavedArticleInfo(Reference.NativeReference("articleReference", "saved-1"), null, 1_000, null, "Die Schlagzeile", null, null)
        }
        runBlocking { GlobalContext.get().get<AuthorRepository>().toggleBookmark(older, "artikel") }
        val activity = openArticle1001()
        // Once saved, the button's content description changes to "Artikel entmerken".
        compose.onNode(hasContentDescription("Artikel merken")).performClick()
        waitFor { compose.onAllNodes(hasContentDescription("Artikel entmerken")).fetchSemanticsNodes().isNotEmpty() }

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Selects the bottom menu's item at index 3. Its view pager is looked up afterwards.
        tabs.selectedItemId = tabs.menu.getItem(3).itemId
        // setCurrentItem(1, false) jumps to the pager's second page without a smooth scroll.
        waitFor { activity.findViewById<ViewPager2>(R.id.my_brand_view_pager)!!.apply { setCurrentItem(1, false) } != null }
        waitFor { compose.onAllNodesWithText("Die Schlagzeile").fetchSemanticsNodes().isNotEmpty() }
        // Waits until the title has a single match, so that top() below finds only the bookmark
        // entry.
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().size == 1 }
        // A smaller top means higher on screen, so the newly bookmarked article stands above the
        // earlier one.
        assertTrue(top("Sturm legt Bahnverkehr im Norden lahm") < top("Die Schlagzeile"))
    }

    /** Moving the font size screen's slider to 150 % makes the article's paragraphs half as large again. */
    @Test
    fun theFontSizeSliderScalesTheArticlesText() {
        val activity = openArticle1001()
        val paragraph = "Orkanboeen haben in der Nacht Baeume auf die Gleise geworfen."
        // The paragraph must be composed before its font size can be read.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(paragraph))
        val before = compose.fontSize(paragraph)

        GlobalContext.get().get<NavigationModule>().navigate(FontSizeTarget)
        waitFor { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(6f) }
        activity.onBackPressedDispatcher.onBackPressed()
        // The article may recompose with the new size only after the back navigation, so the
        // scroll is repeated each round.
        waitFor { compose.onNode(hasScrollAction()).performScrollToNode(hasText(paragraph)); compose.fontSize(paragraph) != before }
        // The tolerance absorbs float rounding in the scaled size.
        assertEquals(before * 1.5f, compose.fontSize(paragraph), 0.01f)
    }

    /**
     * Under the article come its tag chip and its recommendations: the server's answer to the recommendation request
     * (the other articles of its department, newest first) replaces the placeholder; the chip opens its topic. The screen's
     * appearance and the recommendations seen are tracked.
     */
    @Test
    fun theRecommendationsAndTheTagChipsComeUnderTheArticle() {
        val events = trackedEvents()
        openArticle1001()
        // The recommendation request has to go out before its items can be scrolled to.
        waitFor { server!!.requests.any { it.endsWith("/stz/v1/article/art-1001/recommendations") } }
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Mehr zum Thema"))
        // The condition is only that the scroll succeeds. It succeeds once the recommendations
        // have replaced the placeholder.
        waitFor { list.performScrollToNode(hasText("Unterricht faellt in mehreren Orten aus")); true }
        list.performScrollToNode(hasText("Hunderte Einsaetze nach dem Sturm"))
        // A smaller y means higher in the list, so the newest recommendation comes first.
        val newest = compose.onNodeWithText("Unterricht faellt in mehreren Orten aus").fetchSemanticsNode().positionInRoot.y
        val older = compose.onNodeWithText("Hunderte Einsaetze nach dem Sturm").fetchSemanticsNode().positionInRoot.y
        assertTrue(newest < older)
        // the screen's appearance and the recommendations seen are tracked
        assertTrue(events.any { it is ContentViewEvent })
        assertTrue(events.any { it is RecommendationArticleViewedEvent && it.articleId == "art-1001" })
        assertTrue(events.any { it is AssetRecommendationViewedEvent })

        list.performScrollToNode(hasText("Unwetter"))
        compose.onNodeWithText("Unwetter").performClick()
        // The chip's topic page is recognised by its page request to the content server.
        waitFor { server!!.requests.any { it.endsWith("/stz/v1/page/unwetter") } }
    }

    /** The toolbar's share sends the system's share sheet (a chooser) with the article's title, text and url. */
    @Test
    fun theToolbarsShareOpensTheShareSheetWithTheArticlesUrl() {
        val activity = openArticle1001()
        compose.onNode(hasContentDescription("Teilen")).performClick()
        var chooser: Intent? = null
        // The first intent found is kept, because nextStartedActivity removes it from the queue
        // and a later call would not return it again.
        waitFor { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Sturm legt Bahnverkehr im Norden lahm", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(
            "Zwischen Hamburg und Hannover fahren bis zum Abend keine Fernzuege.\nhttps://www.stadtzeitung.example/art-1001",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    /** The article's header shows its lead paragraph; under the body stand its author and the promotion box with its title and button. */
    @Test
    fun theArticleShowsItsLeadItsBodyAuthorAndItsPromotionBox() {
        openArticle1001()
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Reisende muessen sich auf einen langen Tag einstellen."))
        list.performScrollToNode(hasText("Anna Beispiel"))
        list.performScrollToNode(hasText("Immer gut informiert"))
        list.performScrollToNode(hasText("Jetzt Abo waehlen"))
    }

    /** A tap on the author's name in an article's byline opens the author's page. */
    @Test
    fun theBylinesAuthorLinkOpensTheAuthorsPage() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        // Opens art-1003 directly through navigation, without a teaser.
        GlobalContext.get().get<NavigationModule>().navigate(ArticleTarget("art-1003"))
        waitFor { compose.onAllNodesWithText("Anna Beispiel mit dpa").fetchSemanticsNodes().isNotEmpty() }
        // Robolectric's text layout resolves a tap only to a line's start or end: the byline starts with the name
        compose.onNodeWithText("Anna Beispiel mit dpa").performTouchInput { click(Offset(1f, centerY)) }
        // Matches text equal to the name alone, which only the author's page shows; the byline
        // reads "Anna Beispiel mit dpa".
        waitFor { compose.onAllNodesWithText("Anna Beispiel").fetchSemanticsNodes().isNotEmpty() }
    }

    /** An article that the content server doesn't know (a 404) shows the error view instead of the article. */
    @Test
    fun anArticleTheServerDoesNotKnowShowsTheErrorView() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        GlobalContext.get().get<NavigationModule>().navigate(ArticleTarget("art-9999"))
        waitFor { server!!.requests.any { it.endsWith("/stz/v1/article/art-9999") } }
        // A 404 shows the same error view, with its "No connection" text.
        waitFor { compose.onAllNodesWithText("No connection").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("The content could not be loaded. Please check your internet connection and try again.").assertExists()
    }

    /** The app started, a tap on a teaser of the home tab opens its article screen, which shows the article from the content server: header, body paragraphs, bullet points, an inline teaser, images, a banner image and a trusted web embed's button. */
    @Test
    fun aTeaserOnTheHomeTabOpensItsArticle() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { server!!.requests.any { it.endsWith("/stz/v1/article/art-1001") } }
        waitFor { compose.onAllNodesWithText("Von Anna Beispiel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Keine Fernzuege zwischen Hamburg und Hannover").assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Orkanboeen haben in der Nacht Baeume auf die Gleise geworfen."))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Busse ab Hannover Hauptbahnhof"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Am Wochenende wird es frostig"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription("Die gesperrte Strecke Grafik: dpa"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Die Stadtzeitung im Abo"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Zur Verkehrskarte"))
    }

    /** One opening of an article reports one content view, though its data comes again with the recommendations; each return to it, one more. */
    @Test
    fun anArticleOpenedOnceReportsOneContentViewAndOneMoreEachTimeItComesBack() {
        /** The content views of art-1001 (its tracking's ElroNex page) among the events tracked. */
        fun articleViews(events: List<AnalyticsEvent>) =
            events.count { it is ContentViewEvent && it.getTracking()?.elronex?.get("page") == "art-1001" }
        consentGivenTo("5e7ced57b8e05c485246cce0", "5e7ae40896c7d0a4852b564b")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        // Recording starts before the activity is built, so the first content view is counted.
        val events = trackedEvents()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { compose.onAllNodesWithText("Sturm legt Bahnverkehr im Norden lahm").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        waitFor { articleViews(events) > 0 }
        // the recommendations load and the article's data comes again
        waitFor { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Hunderte Einsaetze nach dem Sturm")); true }
        compose.waitForIdle()
        // Still one view after the article's data came a second time with the recommendations.
        assertEquals(1, articleViews(events))

        // the app goes to the background and comes back to the article
        app.pause().stop()
        app.start().resume()
        waitFor { articleViews(events) >= 2 }
        compose.waitForIdle()
        // Exactly two: the return counts once more, not once per lifecycle step.
        assertEquals(2, articleViews(events))
    }
}
