/*
 * Keeps the bottom navigation in step with the fragment back stack. After each change it reselects
 * the first tab once no entry named with the first fragment's tag remains. It also starts the
 * selected controller's graph when that controller has no destination. Its state is read from
 * mutable holders on every call.
 */
package app.nav

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Handles back stack navigation changes
 */
class BackStackChangeListener(
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val firstFragmentTag: String?,
    private val bottomNavigationView: BottomNavigationView,
    private val firstFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveData<Pair<Int, NavController>>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // Reset bottom nav
        if (!isOnFirstFragment.element) {
            val tag = firstFragmentTag
            var foundTag = false
            for (i in 0 until fragmentManager.backStackEntryCount) {
                if (fragmentManager.getBackStackEntryAt(i).name == tag) {
                    foundTag = true
                    break
                }
            }
            if (!foundTag) {
                // Setting selectedItemId runs the bar's item-selected listener, which switches
                // fragments back. For example, after a tab switch, pressing back pops the entry
                // named firstFragmentTag and the count drops to zero. Nothing then matches, so the
                // first graph's item is selected.
                bottomNavigationView.selectedItemId = firstFragmentGraphId.element
            }
        }

        // Navigate to the graph when the selected controller has no current destination
        val value = selectedNavController.value
        if (value != null) {
            val navController = value.second
            // Navigating to the graph's own id opens its start destination for a controller that
            // has none.
            if (navController.currentDestination == null) {
                navController.navigate(navController.graph.id)
            }
        }
    }
}
