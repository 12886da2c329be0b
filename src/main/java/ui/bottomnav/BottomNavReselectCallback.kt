/*
 * Intercepts bottom-navigation menu selections so that tapping the tab that is already selected
 * acts on that tab's own navigation stack. It reads the host's reselect listener as
 * TabReselectArgs, finds the tab's NavHostFragment by tag, and tries to pop back to the start
 * destination. It then reports which outcome happened through the tracking callback.
 */
package ui.bottomnav

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UiAction
import app.ui2.TabReselectArgs
import app.web.WebViewCallback
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Behavior:
 * - Re-selected item's graph popped to start destination → emits [UiAction.TabbarTarget.RootTarget]
 * - Re-selected item's graph could not be popped → notifies the last child fragment via
 *   [WebViewCallback], then emits [UiAction.TabbarTarget.ScrollToTopTarget]
 * - Any other selection is passed to the selected-item listener.
 */
class BottomNavReselectCallback(
    val host: BottomNavigationView,
) : MenuBuilder.Callback {
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val reselectedListener = host.reselectedListener
        // The reselect path runs only when a reselect listener is set and the tapped item is the
        // current selection.
        return if (reselectedListener != null && item.itemId == host.selectedItemId) {
            // The listener must be a TabReselectArgs, or the cast throws a ClassCastException.
            val (graphIdToTagMap, fragmentManager, trackTabBarClick) = reselectedListener as TabReselectArgs
            // The tag for the item must map to an existing NavHostFragment; a null result makes
            // the cast throw.
            val navGraphFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
            val navController = navGraphFragment.navController
            // With inclusive set to false the start destination stays on the stack, and the call
            // returns false when nothing was popped, for example when the tab is already at its
            // root.
            val poppedToStartDestination = navController.graph.startDestinationId.let { startId ->
                navController.popBackStack(startId, false)
            }
            if (poppedToStartDestination) {
                trackTabBarClick(item, UiAction.TabbarTarget.RootTarget)
            } else {
                navGraphFragment.childFragmentManager.fragments.lastOrNull().let {
                    (it as? WebViewCallback)
                }?.onClose()
                trackTabBarClick(item, UiAction.TabbarTarget.ScrollToTopTarget)
            }
            // A reselection is always reported as handled.
            true
        } else {
            // This returns true only when a listener exists and rejects the item; a missing
            // listener or an accepted item gives false.
            host.selectedListener?.onNavigationItemSelected(item) == false
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}
}
