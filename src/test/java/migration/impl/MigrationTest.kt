package migration.impl

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.ContentServerTest
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import news.progress.ProgressHandler.ProgressState
import news.progress.ProgressSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While a migration reports progress, the start shows the migration screen. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun MainActivity.waitForDestination(id: Int) {
        val deadline = System.currentTimeMillis() + 20_000
        while (getNavHostFragment().navController.currentDestination?.id != id && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(id, getNavHostFragment().navController.currentDestination?.id)
    }

    @Test
    fun whileAMigrationIsInProgressTheStartShowsTheMigrationScreen() {
        val migration = MutableStateFlow<ProgressState>(ProgressState.Ongoing())
        // a migration source, and the app's migration module again, whose progress handler the start reads
        loadKoinModules(listOf(module {
            single<ProgressSource> {
                object : ProgressSource {
                    override val state = migration
                    override fun dismiss() {}
                }
            }
        }, module(moduleDeclaration = MigrationModuleDeclaration)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.waitForDestination(R.id.migration_fragment)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ihre Inhalte werden übernommen …").fetchSemanticsNodes().isNotEmpty() }
    }
}
