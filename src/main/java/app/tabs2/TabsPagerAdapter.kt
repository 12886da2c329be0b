/*
 * Supplies one page per tab, in list order, by asking the fragment factory for a fragment built
 * from that tab's target.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.consent3.Tab
import navigator.FragmentFactory2

class TabsPagerAdapter(
    private val fragmentFactory: FragmentFactory2,
    fragment: Fragment,
    private val tabs: List<Tab>
): FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.createFragment(tabs[position].target)
    }
}
