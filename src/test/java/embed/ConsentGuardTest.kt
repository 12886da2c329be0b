/*
 * Checks the consent guard around embedded content. With no consent stored, an embed shows a
 * notice and a load button, and no web view exists. Pressing the button swaps in an
 * EmbedWebViewImpl that loads the embed URL. One test reaches the embed through an article and the
 * other through a topic feed. Compose nodes are found by text, and web views by walking the
 * activity's view tree with embeds.
 */
package embed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import de.fenvatec.oneapp.news.embed.impl.ui.EmbedWebViewImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import navigation.NavigationModule
import org.koin.core.context.GlobalContext
import targets.TopicTarget
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Article art-1001 of the stand-in server holds a YouTube embed that needs consent. */
@RunWith(RobolectricTestRunner::class)
class ConsentGuardTest : ContentServerTest() {

    /**
     * The empty rule launches no activity; it attaches to the Compose content of the activity each
     * test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Unlike onNodeWithText, this yields false rather than failing when there are zero matches,
     * and it tolerates several.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Depth-first: a match is returned without searching inside it, and leaf views of other types
     * yield nothing.
     */
    private fun View.embeds(): List<EmbedWebViewImpl> = when (this) {
        is EmbedWebViewImpl -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).embeds() }
        else -> emptyList()
    }

    @Test
    fun anEmbedWithoutConsentShowsItsGuardAndLoadsOnceTheContentIsAllowed() {
        // Onboarding is marked done before the start so the app opens the home feed; commit writes
        // synchronously.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // waitFor is inherited; the headline marks that the home feed has loaded.
        waitFor { shown("Sturm legt Bahnverkehr im Norden lahm") }
        compose.onNodeWithText("Sturm legt Bahnverkehr im Norden lahm").performClick()
        // The byline marks that the article page has loaded.
        waitFor { shown("Von Anna Beispiel") }
        // Scrolls the scrollable container until the load button is reached, so the guard's nodes
        // can be checked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Inhalt laden"))
        compose.onNodeWithText("OneApp zeigt an dieser Stelle Inhalte von YouTube.").assertExists()
        // Before consent there is no web view in the tree at all.
        assertEquals(emptyList<EmbedWebViewImpl>(), activity.window.decorView.embeds())

        compose.onNodeWithText("Inhalt laden").performClick()
        // Both must hold: the button gone and a web view attached.
        waitFor { !shown("Inhalt laden") && activity.window.decorView.embeds().isNotEmpty() }
        // single() also requires exactly one embed; its shadow reports the URL last passed to
        // loadUrl.
        assertEquals("https://www.youtube.com/embed/sturm-nord", shadowOf(activity.window.decorView.embeds().single()).lastLoadedUrl)
    }

    /** An embed in a feed (topic page unwetter) shows its guard too and loads once the content is allowed. */
    @Test
    fun anEmbedInAFeedShowsItsGuardAndLoadsOnceTheContentIsAllowed() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown("Sturm legt Bahnverkehr im Norden lahm") }
        // Opened through the Koin NavigationModule once the home feed is up.
        GlobalContext.get().get<NavigationModule>().navigate(TopicTarget("unwetter"))
        waitFor { shown("Inhalt laden") }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Inhalt laden"))
        compose.onNodeWithText("Inhalt laden").performClick()
        waitFor { !shown("Inhalt laden") && activity.window.decorView.embeds().isNotEmpty() }
        assertEquals("https://www.youtube.com/embed/sturm-bilanz", shadowOf(activity.window.decorView.embeds().single()).lastLoadedUrl)
    }
}
