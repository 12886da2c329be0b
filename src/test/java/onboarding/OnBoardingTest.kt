/*
 * Covers the onboarding flow through MainActivity and the onBoardingShown preference. A first
 * start lands on onboarding_fragment; finishing it through every page, or closing it on its first
 * page, leads to main_fragment and sets the flag. A second start must then go straight to the main
 * screen. Opening it again through NavigationModule shows it once more, and closing it leaves the
 * flag set.
 */
package onboarding

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import org.koin.core.context.GlobalContext
import navigation.NavigationModule
import targets.OnboardingTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding at the app's first start: its pages, finishing or closing it, and that it stays hidden afterwards. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : ContentServerTest() {

    /**
     * An empty compose rule only drives the Compose UI of the activity each test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app started as a user starts it. */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Polls the nav controller's current destination for up to 20 s, then asserts it, so a timeout
     * fails with both ids in the message.
     */
    private fun MainActivity.waitForDestination(id: Int) {
        val deadline = System.currentTimeMillis() + 20_000
        while (getNavHostFragment().navController.currentDestination?.id != id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(id, getNavHostFragment().navController.currentDestination?.id)
    }

    /**
     * Fetching all nodes lets zero matches yield false instead of throwing while waitUntil polls.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The flag is read with a default of false, so a flag that was never written counts as not
     * shown.
     */
    private fun onBoardingShown() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).getBoolean("onBoardingShown", false)

    @Test
    fun aFirstStartShowsTheOnboardingWhoseLastPageLeadsToTheMainScreenForGood() {
        val activity = start()
        activity.waitForDestination(R.id.onboarding_fragment)
        // welcome, current, push, recommendation, bookmark: each page's next button (the last one on the page)
        for (title in listOf("Willkommen bei Stuttgarter Zeitung", "Immer aktuell", "Nichts verpassen", "Für Sie empfohlen", "Später lesen")) {
            waitForText(title)
            // On each page the last clickable node is taken as the next button.
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            // waitForIdle lets the page change settle before the next page's title is awaited.
            compose.waitForIdle()
        }
        // After the five pages the login page follows, offering sign-in and reading on.
        waitForText("Jetzt anmelden")
        compose.onNodeWithText("Anmelden").assertExists()
        compose.onNodeWithText("Jetzt lesen").performClick()

        activity.waitForDestination(R.id.main_fragment)
        // The flag must be written by the time the main screen appears.
        assertTrue(onBoardingShown())
        // the next start goes straight to the main screen
        val restarted = start()
        // A fresh activity in the same test reads the now stored flag.
        restarted.waitForDestination(R.id.main_fragment)
        // The graph's own start destination must be main_fragment, not onboarding that then moves
        // on.
        assertEquals(R.id.main_fragment, restarted.getNavHostFragment().navController.graph.startDestinationId)
    }

    @Test
    fun closingTheOnboardingHidesItForGood() {
        val activity = start()
        activity.waitForDestination(R.id.onboarding_fragment)
        waitForText("Willkommen bei Stuttgarter Zeitung")
        // On the welcome page the first clickable node is taken as the close control.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        activity.waitForDestination(R.id.main_fragment)
        assertTrue(onBoardingShown())
    }

    @Test
    fun theSettingsOnboardingEntryShowsItAgain() {
        // Starting with the flag already set skips the first-start onboarding.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onBoardingShown", true).commit()
        start().waitForDestination(R.id.main_fragment)
        // what the settings' onboarding row asks the app's navigation for
        GlobalContext.get().get<NavigationModule>().navigate(OnboardingTarget)
        waitForText("Willkommen bei Stuttgarter Zeitung")
        // The first clickable node is again taken as the close control.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        // closed, it goes back to where the user came from (no compose content is left when that is a blank tab)
        compose.waitUntil(10_000) {
            // runCatching covers the case where fetching nodes throws because no compose root
            // remains, and getOrDefault(true) counts that as closed.
            runCatching { compose.onAllNodesWithText("Willkommen bei Stuttgarter Zeitung").fetchSemanticsNodes().isEmpty() }.getOrDefault(true)
        }
        // Closing the onboarding opened from the settings leaves the flag set.
        assertTrue(onBoardingShown())
    }
}

