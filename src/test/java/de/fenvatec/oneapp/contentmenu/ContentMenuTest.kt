/*
 * Checks the content tab's menu against the content server. It covers the sections from the
 * config, an entry navigating to its department, a folded sub-section opening and closing, and the
 * search bar handing over to search. Navigation is observed by a recording handler pushed onto
 * NavigationModule before the fragment is shown.
 */
package de.fenvatec.oneapp.contentmenu

import de.fenvatec.oneapp.ContentServerTest
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import navigation.IntentLaunchContract
import navigation.NavigationModule
import navigation.SearchClickIntent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import targets.DepartmentTarget
import targets.IntentTarget

@RunWith(RobolectricTestRunner::class)
class ContentMenuTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The content tab's fragment as the app's fragment factory (Koin's) builds it, shown in an activity. */
    private fun showContentMenu() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = KoinFragmentFactory().instantiate(activity.classLoader, ContentMenuFragment::class.java.name)
        // commitNow adds the fragment synchronously, so its compose content exists before
        // waitForText starts polling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Polls the compose tree for up to 20 s until some node carries the text; waitUntil throws on
     * timeout.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theContentTabListsTheSectionsOfTheConfig() {
        showContentMenu()
        waitForText("Ressorts")
        compose.onNodeWithText("Ressorts").assertIsDisplayed()
        compose.onNodeWithText("Stuttgart").assertIsDisplayed()
        compose.onNodeWithText("Themen").assertIsDisplayed()
    }

    /** The targets that reach the app's navigation, as a handler on its stack sees them. */
    private fun navigatedTargets(): List<IntentTarget> {
        val targets = mutableListOf<IntentTarget>()
        GlobalContext.get().get<NavigationModule>().pushHandler(object : IntentLaunchContract {
            // Records every target and returns add's result, which for this list is true.
            override fun navigateTo(target: IntentTarget): Boolean = targets.add(target)
        })
        // The list is live: it fills as later clicks navigate, so callers read it after acting.
        return targets
    }

    @Test
    fun anEntryOpensItsDepartmentPage() {
        val targets = navigatedTargets()
        showContentMenu()
        waitForText("Stuttgart")
        // One click must yield exactly one target, the department with the id stuttgart.
        compose.onNodeWithText("Stuttgart").performClick()
        assertEquals(listOf(DepartmentTarget("stuttgart")), targets)
    }

    @Test
    fun aSubSectionFoldsAndUnfolds() {
        showContentMenu()
        waitForText("Region")
        // sub-sections start folded
        assertEquals(0, compose.onAllNodesWithText("Esslingen").fetchSemanticsNodes().size)
        // onNode needs exactly one match, so the fold toggle must be the only node with the button
        // role on screen.
        val toggle = compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        toggle.performClick()
        compose.onNodeWithText("Esslingen").assertIsDisplayed()
        compose.onNodeWithText("Ludwigsburg").assertIsDisplayed()
        toggle.performClick()
        // Lets the fold recompose before counting; without it the sub-section's nodes could still
        // be present.
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Esslingen").fetchSemanticsNodes().size)
    }

    @Test
    fun theSearchBarHandsOverToSearch() {
        val targets = navigatedTargets()
        showContentMenu()
        waitForText("Search")
        compose.onNodeWithText("Search").performClick()
        // The search bar must navigate with SearchClickIntent and nothing else.
        assertEquals(listOf<IntentTarget>(SearchClickIntent), targets)
    }
}
