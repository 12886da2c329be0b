/*
 * Runs the app under Robolectric against the content server and checks how it starts. The config
 * from ArticleRepository is fetched, stored in shared preferences, and served again after a Koin
 * restart with the server closed. MainActivity builds its bottom navigation with the TabConfig
 * tabs. Loading is asynchronous, so both tests wait up to 20 s.
 */
package de.fenvatec.oneapp

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinSetup
import app.json2.PolymorphicRegistry
import app.model.Maybe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import news.repository.ArticleRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import android.os.Looper
import app.consent.TORR.StZ.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.routes.TabConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : ContentServerTest() {

    /**
     * Waits for a result that has data and is no longer loading, so a loading state is skipped;
     * withTimeout throws after 20 s. It takes the repository from the current Koin graph on each
     * call, so it sees the graph rebuilt below.
     */
    private fun config() = runBlocking {
        withTimeout(20_000) {
            GlobalContext.get().get<ArticleRepository>().observeArticleResult().first { it.data is Maybe.Just && !it.isLoading }
        }
    }

    @Test
    fun theConfigComesFromTheContentServerAndIsKept() {
        val fetched = config()
        assertEquals("5.5.0", (fetched.data as Maybe.Just).value.minAppVersion?.coreString)
        assertEquals(null, fetched.getError())
        // The stored copy must exist here, or the restart below has nothing to serve.
        assertNotNull(
            ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("dynamic.config.config", null)
        )

        // The app starts again with the server gone: the kept config serves, with the fetch's error
        server!!.close()
        try {
            // A fresh Koin graph drops the result held in memory, so the repository must load
            // again; startKoin would throw while the old graph still ran.
            stopKoin()
            startKoin(KoinSetup(ApplicationProvider.getApplicationContext<Application>(), PolymorphicRegistry()))
            val kept = config()
            assertEquals("5.5.0", (kept.data as Maybe.Just).value.minAppVersion?.coreString)
            assertNotNull(kept.getError())
        } finally {
            // Runs even if an assertion fails, so a server is up again afterwards.
            startServer()
        }
    }

    /** A returning user (the onboarding was shown before) lands on the main screen with the five tabs of TabConfig. */
    @Test
    fun theAppStartsToItsMainScreenWithFiveTabs() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes before it returns, so the activity built next finds the flag.
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs: List<String> = emptyList()
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass runs the queued main-looper work and reads the menu titles, which are none
        // while the view or menu is missing. It then sleeps 50 ms, for at most 20 s.
        while (tabs.size < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu
            tabs = (0 until (menu?.size() ?: 0)).map { menu!!.getItem(it).title.toString() }
            if (tabs.size < 5) Thread.sleep(50)
        }
        val expected = listOf(TabConfig.homeTab, TabConfig.liveTab, TabConfig.brandPlusTab, TabConfig.myBrandTab, TabConfig.contentTab)
            .map { context.getString(it.title) }
        assertEquals(expected, tabs)
    }
}
