package de.fenvatec.oneapp

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.consent.TORR.StZ.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.routes.TabConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ContentServerTest() {

    /** A returning user (the onboarding was shown before) lands on the main screen with the five tabs of TabConfig. */
    @Test
    fun theAppStartsToItsMainScreenWithFiveTabs() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).edit().putBoolean("onBoardingShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs: List<String> = emptyList()
        val deadline = System.currentTimeMillis() + 20_000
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
