package app.main2

import android.view.MenuItem
import app.analytics.TabBarClickedEvent
import app.analytics.UiAction
import org.koin.android.ext.android.get
import tracking.TrackingModule

/** Tracks a tap on a bottom tab: which tab, what it did, and the tab the user was on. */
class TabBarClickHandler(private val fragment: MainNavFragment) : (MenuItem, UiAction.TabbarTarget) -> Unit {
    override fun invoke(item: MenuItem, action: UiAction.TabbarTarget) {
        val bottomNav = fragment.binding?.bottomNavigation
        val userPosition = bottomNav?.menu?.findItem(bottomNav.selectedItemId)?.title?.toString()
        fragment.get<TrackingModule>().track(TabBarClickedEvent(item.title.toString(), userPosition, action))
    }
}
