/*
 * Seeds a bookmarks database in the old format and starts the main activity. The start must stop
 * on the migration screen with its progress text. Once the progress handler is dismissed, the app
 * moves on to onboarding. Afterwards the bookmark is found through the new BookmarksDao, and the
 * old database file is gone.
 */
package migration.impl

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.consent.TORR.StZ.R
import bookmarks.BookmarksDao
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import news.progress.BookmarksMigration
import news.progress.ProgressHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The previous version's bookmarks on the device: the start shows the migration screen until they are taken over. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls the current destination for up to 20 seconds, draining the main looper every 20 ms. It
     * then asserts, so a timeout fails showing the destination actually reached.
     */
    private fun MainActivity.waitForDestination(id: Int) {
        val deadline = System.currentTimeMillis() + 20_000
        while (getNavHostFragment().navController.currentDestination?.id != id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(id, getNavHostFragment().navController.currentDestination?.id)
    }

    @Test
    fun withAMigrationInProgressTheStartShowsTheMigrationScreenAndMovesOnWhenItCompletes() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Opened through the application context under the name BookmarksMigration reads; use
        // closes it before the app opens it.
        context.openOrCreateDatabase(BookmarksMigration.OLD_DATABASE, 0, null).use {
            it.execSQL("CREATE TABLE bookmarks (id TEXT PRIMARY KEY, addedAt INTEGER, reference TEXT, byline TEXT, headline TEXT, kicker TEXT, image TEXT, tracking TEXT)")
            // One row, id a1, whose reference column holds the JSON for the article; the optional
            // columns are NULL.
            it.execSQL("""INSERT INTO bookmarks VALUES ('a1', 1, '{"labelKey":"native","type":"article","id":"a1"}', NULL, 'Gemerkt', NULL, NULL, NULL)""")
        }
        // the migration's module made again, finding the old database; the start's call that takes it over comes below
        loadKoinModules(module(moduleDeclaration = MigrationModuleDeclaration))
        // The module is loaded before the activity is built, so the start finds the old database.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.waitForDestination(R.id.migration_fragment)
        // The progress text confirms the migration screen's content has rendered, not just its
        // destination.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ihre Inhalte werden übernommen …").fetchSemanticsNodes().isNotEmpty() }

        // Dismissing the progress ends the migration screen, and the start then continues to
        // onboarding.
        GlobalContext.get().get<ProgressHandler>().dismiss()
        activity.waitForDestination(R.id.onboarding_fragment)
        // first() reads the flow's value once; true shows the row was taken over under its id.
        assertTrue(runBlocking { GlobalContext.get().get<BookmarksDao>().observeIsBookmarked("a1").first() })
        // The old file is deleted once its bookmarks are taken over.
        assertFalse(context.getDatabasePath(BookmarksMigration.OLD_DATABASE).exists())
    }
}
