package app.ui2

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UiAction
import app.web.WebViewCallback
import com.google.android.material.navigation.NavigationBarView

/**
 * A tap on the selected tab: pops the tab's back stack to its start screen ([UiAction.TabbarTarget.RootTarget]);
 * on the start screen, tells the screen ([WebViewCallback.onClose]) to go back to its top
 * ([UiAction.TabbarTarget.ScrollToTopTarget]). [graphIdToTagMap] maps a tab's graph id (= its menu item id)
 * to the tag of the tab's [NavHostFragment].
 */
class TabReselectedListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager,
    private val trackTabBarClick: (MenuItem, UiAction.TabbarTarget) -> Unit,
) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        val navGraphFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = navGraphFragment.navController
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
    }
}
