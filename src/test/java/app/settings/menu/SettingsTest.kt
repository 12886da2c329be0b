/*
 * Exercises the settings fragments in a plain FragmentActivity whose fragment factory is Koin's,
 * so each fragment is instantiated by class name the way the app builds it. Effects are observed
 * from outside. A handler pushed on NavigationModule records navigation targets, and Robolectric's
 * shadows capture started intents and shown dialogs. AppCompatDelegate's default night mode and
 * the TrackingModule flow expose state changes. idleUntil pumps the main looper for effects
 * outside Compose, while waitForText waits on the Compose tree.
 */
package app.settings.menu

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.analytics.SettingsBtnClickedEvent
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.fontSize
import de.fenvatec.oneapp.app.OneApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.IntentLaunchContract
import navigation.NavigationModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import targets.BaseEvent as PrivacyManagerTarget
import targets.IntentTarget
import targets.NavigateToActivityTarget
import tracking.TrackingModule

/** The settings screens as the app's fragment factory (Koin's) builds them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(fragmentName: String): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        // Instantiation goes through the activity's Koin factory, so a class name it cannot
        // resolve or build fails here, before anything is shown.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, fragmentName)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun showSettings() = show("de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment")

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for at most 10 seconds, idling the main looper and sleeping 20 ms between checks.
        // It returns silently on timeout, which is why every caller asserts its condition
        // afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Clicks the settings row [title], scrolled to. */
    private fun clickRow(title: String) {
        // The first row's title showing means the list has composed; performScrollToNode needs the
        // single scrollable node to exist.
        waitForText("Schriftgröße")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    /** The targets that reach the app's navigation, as a handler on top of its stack sees them. */
    private fun navigatedTargets(): List<IntentTarget> {
        val targets = mutableListOf<IntentTarget>()
        GlobalContext.get().get<NavigationModule>().pushHandler(object : IntentLaunchContract {
            override fun navigateTo(target: IntentTarget): Boolean = targets.add(target)
        })
        return targets
    }

    @Test
    fun theSettingsListTheirRowsAndTheAppsVersion() {
        showSettings()
        waitForText("Schriftgröße")
        // performScrollToNode fails when no node has the text, so the loop asserts that every row
        // and the version label are present somewhere in the list.
        listOf("Anmelden", "Dunkelmodus", "Push-Nachrichten", "Datenschutzeinstellungen", "Impressum", "Kontakt", "Abo verwalten", "5.5.2+24100704")
            .forEach { compose.onNode(hasScrollAction()).performScrollToNode(hasText(it)) }
    }

    @Test
    fun aLinkRowOpensTheInAppWebViewAtTheConfigsUrlAndIsTracked() {
        // Both recorders are in place before the screen is shown, so a target or event sent by the
        // click is not missed.
        val targets = navigatedTargets()
        val events = trackedEvents()
        showSettings()
        clickRow("Impressum")
        idleUntil { targets.isNotEmpty() && events.any { it is SettingsBtnClickedEvent } }
        assertEquals(listOf(NavigateToActivityTarget("https://www.example.de/impressum", "Impressum", null, true, true)), targets)
        assertEquals(listOf(SettingsBtnClickedEvent(R.string.settings_legal)), events.filterIsInstance<SettingsBtnClickedEvent>())
    }

    @Test
    fun privacySettingsOpenTheConsentLayersPrivacyManager() {
        val targets = navigatedTargets()
        showSettings()
        clickRow("Datenschutzeinstellungen")
        idleUntil { targets.isNotEmpty() }
        assertEquals(listOf<IntentTarget>(PrivacyManagerTarget), targets)
    }

    @Test
    fun contactWritesAnEmailToTheConfigsAddressWithTheVersionInItsBody() {
        val activity = showSettings()
        clickRow("Kontakt")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertArrayEquals(arrayOf("app@example.de"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback zur App", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App-Version: 5.5.2+24100704\n"))
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android: "))
    }

    private fun darkModeDialog(): AlertDialog {
        clickRow("Dunkelmodus")
        // getLatestDialog is null until some dialog has been shown, hence the safe call. The cast
        // below fails if the row opened anything but an AlertDialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun nightModeBecomes(mode: Int) {
        idleUntil { AppCompatDelegate.getDefaultNightMode() == mode }
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun darkModeAppliesAtOnceCancelRevertsAndOkKeepsItOverARestart() {
        // AppCompat recreates every activity it knows on a mode change: forget the earlier tests' dead ones
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        showSettings()
        darkModeDialog().apply {
            // The choice takes effect as soon as it is selected, before any button is pressed,
            // which the wait right after checks.
            listView.performItemClick(null, 2, 2) // dark
            nightModeBecomes(AppCompatDelegate.MODE_NIGHT_YES)
            // Cancel must undo the applied choice, so the mode is then expected to be
            // follow-system again.
            getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        }
        nightModeBecomes(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        darkModeDialog().apply {
            listView.performItemClick(null, 2, 2)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        nightModeBecomes(AppCompatDelegate.MODE_NIGHT_YES)

        // A new start of the app (a new process: no mode set yet) applies the kept choice
        stopKoin()
        // A fresh process has no mode set; resetting to unspecified means a YES after onCreate can
        // only come from the stored choice. stopKoin clears the global Koin context before the
        // application's onCreate runs a second time.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        ApplicationProvider.getApplicationContext<OneApplication>().onCreate()
        nightModeBecomes(AppCompatDelegate.MODE_NIGHT_YES)
        // The default night mode is static and outlives the test, so it is put back to
        // follow-system for whatever runs next in this JVM.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun movingTheFontSliderChangesTheSampleArticlesTextSize() {
        show("de.fenvatec.oneapp.settingsmenu.ui.FontSizeFragment")
        val text = "Die gewählte Größe gilt für alle Texte der Artikel in der App."
        val headline = "Lesen, wie es Ihnen passt" // the sample's large teaser, above the text
        waitForText(headline)
        val headlineBefore = compose.fontSize(headline)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        val before = compose.fontSize(text)
        // The slider is the node with progress-range semantics; SetProgress moves it to 6 without
        // a drag gesture.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(6f) }
        compose.waitUntil(10_000) { compose.fontSize(text) != before }
        // Step 6 must scale the size by 1.5, for example 16 sp to 24 sp, within 0.01. The
        // headline, scrolled back into view, must grow by the same factor.
        assertEquals(before * 1.5f, compose.fontSize(text), 0.01f)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(headline))
        assertEquals(headlineBefore * 1.5f, compose.fontSize(headline), 0.01f)
    }

    @Test
    fun switchingTrackingOffInTheDeveloperSettingsTurnsTheAppsTrackingOff() {
        show("de.fenvatec.oneapp.settingsmenu.ui.DevSettingsFragment")
        val tracking = GlobalContext.get().get<TrackingModule>()
        // first() reads the flow's current value once. Tracking must start enabled, or the tap
        // would switch it on instead of off.
        assertTrue(runBlocking { tracking.getTrackingEnabledFlow().first() })
        waitForText("Tracking")
        compose.onNodeWithText("Tracking").performClick()
        // Each poll re-reads the flow with runBlocking until the tap has turned tracking off.
        idleUntil { !runBlocking { tracking.getTrackingEnabledFlow().first() } }
        assertFalse(runBlocking { tracking.getTrackingEnabledFlow().first() })
    }
}
