package de.fenvatec.oneapp.oneapp.mybrand.ui

import de.fenvatec.oneapp.ContentServerTest
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.consent.TORR.StZ.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyBrandFragmentTest : ContentServerTest() {

    @Test
    fun theMyBrandFragmentFromTheAppsFragmentFactoryShowsItsTabs() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        val factory = GlobalContext.get().get<FragmentFactory>()
        activity.supportFragmentManager.fragmentFactory = factory

        val fragment = factory.instantiate(activity.classLoader, "de.fenvatec.oneapp.mybrand.ui.MyBrandFragment")
        assertTrue(fragment is MyBrandFragmentImpl)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.my_brand_tab_layout)!!
        assertEquals(listOf("Für mich", "Gemerkt", "Gelesen"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() })
    }
}
