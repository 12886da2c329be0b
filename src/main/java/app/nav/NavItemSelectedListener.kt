/*
 * Switches between per-tab NavHostFragments when a bottom navigation item is selected. The item id
 * maps to a fragment tag. A new tab first clears back to the home state, then attaches its host in
 * one back stack transaction named with the home tag. The selection is then recorded in the
 * holders and its NavController is published. Returning false leaves the item unselected.
 */
package app.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UiAction
import app.main2.TabBarClickHandler
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

/**
 * Handles bottom navigation item selection
 */
class NavItemSelectedListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val firstFragmentTag: String?,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<Pair<Int, NavController>>,
    private val trackTabBarClick: TabBarClickHandler,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Committing or popping after the state is saved would throw, so the selection is refused.
        if (fragmentManager.isStateSaved) {
            return false
        }

        val newlySelectedItemTag = graphIdToTagMap.get(item.itemId)
        // Reselecting the current tab changes nothing and returns false.
        if (selectedItemTag.element != newlySelectedItemTag) {
            val tag = firstFragmentTag
            // Pops any earlier tab switch, including its entry, so each switch starts from the
            // home state.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // This cast throws unless the mapped tag names an added NavHostFragment.
            val fragment = fragmentManager
                .findFragmentByTag(newlySelectedItemTag) as NavHostFragment

            // Exclude the home fragment from back stack
            if (tag != newlySelectedItemTag) {
                val transaction = fragmentManager.beginTransaction()
                    .attach(fragment)
                    .setPrimaryNavigationFragment(fragment)

                // Detach the first fragment
                for (i in 0 until graphIdToTagMap.size()) {
                    graphIdToTagMap.keyAt(i)
                    val fragmentTag = graphIdToTagMap.valueAt(i)
                    if (fragmentTag != newlySelectedItemTag) {
                        val detachFragment = fragmentManager.findFragmentByTag(tag)
                        transaction.detach(detachFragment!!)
                    }
                }
                // Naming the entry with the home tag lets the next switch and
                // BackStackChangeListener find it. Popping it reverses the attach and detach.
                transaction.addToBackStack(tag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            selectedItemTag.element = newlySelectedItemTag
            isOnFirstFragment.element = newlySelectedItemTag == tag
            val menuItemId = item.itemId
            val navController = fragment.navController
            // For example, with home tag "a", selecting tab "b" sets selectedItemTag to "b" and
            // isOnFirstFragment to false. The LiveData then holds b's item id and its controller.
            selectedNavController.value = Pair(menuItemId, navController)
            if (NavTrackingState.isFirstSelection) {
                trackTabBarClick.invoke(item, UiAction.TabbarTarget.NavigationTarget)
            }
            NavTrackingState.isFirstSelection = true
            return true
        }
        return false
    }
}
